/*
 * Robolectric tests of Activity_Login through its pseudo and password fields and its connect
 * button. They cover the manifest launcher, an offline sign-in against a user already in UserDao,
 * a sign-in the server checks, which stores the user and its centre and opens Activity_LoadData,
 * field validation with a wrong password, and an account the server refuses. signIn builds the
 * screen, fills both fields and taps connect. Tests that need the server's answer then wait with
 * idleUntil.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.fenlavan.inc.mrecettesipda055.AppTestBase;
import com.fenlavan.inc.mrecettesipda055.Dao.UserDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EUser;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherFromManifestShowsTheLoginFields() {
        // Resolved from the manifest's launcher entry, so this fails if another activity becomes
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenlavan.inc.mrecettesipda055");
        assertNotNull(launch);
        assertEquals(Activity_Login.class.getName(), launch.getComponent().getClassName());
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, launch).setup().get();
        assertTrue(login.findViewById(R.id.txt_email).isShown());
        assertTrue(login.findViewById(R.id.txt_pass_word1).isShown());
        assertTrue(login.findViewById(R.id.Btconnect).isShown());
    }

    @Test
    public void storedUserSignsInOfflineToHome() {
        // A user already stored locally; its password holds a quote that must still match what is
        // typed.
        EUser user = new EUser();
        user.setId_native(12);
        user.setGroupe("Percepteur");
        user.setPseudo("agent1");
        user.setPass_word("secret'1");
        UserDao.create(user);

        Activity_Login login = signIn("agent1", "secret'1");

        // Sign-in from the stored user goes straight to Home, skipping LoadData, with USER_ID
        // taken from id_native 12.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertEquals("12", Preferences.get("USER_ID"));
    }

    @Test
    public void signInCheckedByTheServerStoresTheUserAndOpensLoadData() {
        // No stored user here, so the server checks the credentials and the activity then moves to
        // LoadData.
        Activity_Login login = signIn("agent1", "secret1");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Activity_LoadData.class.getName(), next.getComponent().getClassName());
        EUser typed = new EUser();
        typed.setPseudo("agent1");
        typed.setPass_word("secret1");
        // The stored copy is found by the pseudo and password as typed and carries the server's id
        // 12.
        assertEquals(12, UserDao.getUser(typed).getId_native());
        assertEquals("12", Preferences.get("USER_ID"));
        assertEquals("12", Preferences.get("UID"));
        assertEquals("agent1", Preferences.get("USER_NAME"));
        assertEquals("4", Preferences.get("CENTER_ID"));
        assertEquals("Centre de perception d'Isiro", Preferences.get("CENTER_NAME"));
    }

    @Test
    public void emptyFieldOrWrongPasswordKeepsTheUserOnLogin() {
        // Empty password: only the password field shows an error, and no request is made.
        Activity_Login login = signIn("agent1", "");
        EditText pseudo = login.findViewById(R.id.txt_email);
        EditText password = login.findViewById(R.id.txt_pass_word1);
        assertEquals("Ce champ est obligatoire", password.getError().toString());
        assertNull(pseudo.getError());

        password.setText("wrong");
        login.findViewById(R.id.Btconnect).performClick();
        // The wrong-password answer comes from the server, so the test waits for the pseudo
        // field's error.
        idleUntil(() -> pseudo.getError() != null);

        assertEquals("Login ou mot de pass incorrect.", pseudo.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed sign-in stores no user.
        assertEquals(0, UserDao.count());
    }

    @Test
    public void accountTheServerRefusesLeavesTheButtonUsable() {
        // A server account of TYPE_USER admin in group Direction, with valid credentials.
        server.addRow("user", Map.of("ID", 30, "pseudo", "chef1", "password", "secret3",
                "TYPE_USER", "admin", "GROUPE_NAME", "Direction"));
        Activity_Login login = signIn("chef1", "secret3");
        // The attempt is over once the button is enabled again; then the spinner must be hidden
        // and no screen opened.
        idleUntil(() -> login.findViewById(R.id.Btconnect).isEnabled());

        assertFalse(login.findViewById(R.id.spin_kit_load).isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static Activity_Login signIn(String pseudo, String password) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_email)).setText(pseudo);
        ((EditText) login.findViewById(R.id.txt_pass_word1)).setText(password);
        // Only starts the attempt; a caller that needs the server's answer waits afterwards.
        login.findViewById(R.id.Btconnect).performClick();
        return login;
    }
}
