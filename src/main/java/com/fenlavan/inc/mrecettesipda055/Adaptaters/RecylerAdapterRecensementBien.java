/*
 * Lists ERecensement entries with the acte name, the quantity followed by its unite name in lower
 * case, the acte's taux as a dollar price, and a status icon. The bind looks up the acte and the
 * unite by id through ActeDao and UniteDao and needs both to exist. Each holder keeps the
 * adapter's listener weakly and reports a click anywhere on the row as an item click with the
 * adapter position. Rows are changed through add, remove and change on the list shared with the
 * caller.
 */
package com.fenlavan.inc.mrecettesipda055.Adaptaters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.UniteDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.R;

import customfonts.MyTextView_Roboto_Regular;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecylerAdapterRecensementBien extends RecyclerView.Adapter<RecylerAdapterRecensementBien.ViewHolder> {

    private static final String TAG = RecylerAdapterRecensementBien.class.getSimpleName();

    /**
     * Used here only to load the status drawables from its resources.
     */
    private AppCompatActivity activity;
    private List<ERecensement> items;

    /**
     * Kept strongly by the adapter so each holder's weak reference to it stays reachable.
     */
    private final ItemButtonListener callback_click;


    public RecylerAdapterRecensementBien(AppCompatActivity activity, List<ERecensement> items, ItemButtonListener callback) {
        this.items = items;
        this.activity = activity;
        this.callback_click = callback;

    }

    @NonNull
    @Override
    public RecylerAdapterRecensementBien.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_recensement_bien, parent, false);
        return new RecylerAdapterRecensementBien.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecylerAdapterRecensementBien.ViewHolder holder, final int position) {

        final ERecensement item = items != null ? items.get(position) : null;
        if (item != null) {

            // Neither lookup is null-checked. A missing acte throws before any text changes, and a
            // missing unite throws after the name is set. Either way the catch ends the bind, and
            // the row keeps its earlier quantity, price, icon and listener.
            try {
                EActe acte = ActeDao.getINativ(item.getActe_id());
                EUnite unite = UniteDao.get(item.getUnite_id());

                holder.tv_designation.setText(acte.getName());
                // The unite name is lower-cased before it is appended after the quantity and a
                // space.
                holder.txt_qt.setText("Quantité : " + item.getQuantite() + " " + unite.getName().toLowerCase());

                // The price shown is the acte's taux alone, with no multiplication by the
                // quantity.
                holder.txt_price.setText("Prix : "+ acte.getTaux() + " $ ");

                // Statut 0 shows ic_done_grid; every other value shows ic_done_green.
                if (item.getStatut() == 0) {
                    holder.img_statut.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_done_grid));

                } else {
                    holder.img_statut.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_done_green));
                }

                // Listeners are attached only when the whole bind succeeds, and updateWith must
                // run before updateItemClick so the reference is already set.
                holder.updateWith(callback_click);
                holder.updateItemClick(callback_click);

            } catch (Exception e){

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so items must be non-null here.
        return items.size();
    }

    public void add(ERecensement item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(ERecensement e) {
        // An entry not found by equals gives -1, and List.remove(-1) throws
        // IndexOutOfBoundsException.
        int position = items.indexOf(e);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void change(ERecensement item) {
        // An entry that is not found passes -1 to notifyItemChanged.
        int position = items.indexOf(item);
        notifyItemChanged(position);
    }

    public void notify(List<ERecensement> list_items) {
        // Rebinds all rows from the shared list, so the caller must have edited that same list.
        this.notifyDataSetChanged();
    }

    //**********************************************************************************************

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyTextView_Roboto_Regular tv_designation;
        public MyTextView_Roboto_Regular txt_qt;
        public MyTextView_Roboto_Regular txt_price;
        public ImageView img_statut;

        /**
         * Weak, so the holder never keeps the listener alive on its own.
         */
        private WeakReference<ItemButtonListener> callbackWeakRef;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_designation = itemView.findViewById(R.id.tv_designation);
            txt_qt = itemView.findViewById(R.id.txt_qt);
            txt_price = itemView.findViewById(R.id.txt_price);
            img_statut = itemView.findViewById(R.id.img_statut);

        }

        public void updateWith(ItemButtonListener callback) {
            this.callbackWeakRef = new WeakReference<>(callback);
        }

        public void updateItemClick(ItemButtonListener callback) {
            if (this.callbackWeakRef != null) {
                itemView.setOnClickListener(this);
            } else {
                this.callbackWeakRef = new WeakReference<>(callback);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // updateItemClick sets the reference before it attaches this listener, so
            // callbackWeakRef is non-null here. Only the row click is reported.
            ItemButtonListener callback = callbackWeakRef.get();
            if (callback != null) {
                callback.onItemClickListener(getAdapterPosition());

            }
        }
    }

    public interface ItemButtonListener {
        void onItemClickListener(int position);
        void onUpdateClickListener(int position);

    }

}
