package com.fenlavan.inc.mrecettesipda055.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

public class LoginTest extends AppTestBase {

    @Test
    public void launcherFromManifestShowsTheLoginFields() {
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
        EUser user = new EUser();
        user.setId_native(12);
        user.setGroupe("Percepteur");
        user.setPseudo("agent1");
        user.setPass_word("secret1");
        UserDao.create(user);

        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_email)).setText("agent1");
        ((EditText) login.findViewById(R.id.txt_pass_word1)).setText("secret1");
        login.findViewById(R.id.Btconnect).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Activity_Home.class.getName(), next.getComponent().getClassName());
        assertEquals("12", Preferences.get("USER_ID"));
    }
}
