/*
 * Lists EPersonne records by name, with a second line that shows the profession name when
 * ProfessionDao finds the person's profession id and the RCCM value otherwise. Each holder keeps
 * the adapter's listener weakly and tells row clicks apart from clicks on its BtUpdate button. It
 * sends them to onItemClickListener and onUpdateClickListener with the adapter position. The items
 * list is shared with the caller, and add, remove and change edit or signal it.
 */
package com.fenlavan.inc.mrecettesipda055.Adaptaters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.Dao.ProfessionDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;
import com.fenlavan.inc.mrecettesipda055.R;

import customfonts.MyTextView_Roboto_Regular;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecylerAdapterPersonne extends RecyclerView.Adapter<RecylerAdapterPersonne.ViewHolder> {

    private static final String TAG = RecylerAdapterPersonne.class.getSimpleName();

    private AppCompatActivity activity;
    private List<EPersonne> items;

    /**
     * Kept strongly by the adapter so the holders' weak references to it stay reachable.
     */
    private final ItemButtonListener callback_click;


    public RecylerAdapterPersonne(AppCompatActivity activity, List<EPersonne> items, ItemButtonListener callback) {
        this.items = items;
        this.activity = activity;
        this.callback_click = callback;

    }

    @NonNull
    @Override
    public RecylerAdapterPersonne.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_personne, parent, false);
        return new RecylerAdapterPersonne.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecylerAdapterPersonne.ViewHolder holder, final int position) {

        // A null list or entry leaves the texts from the holder's previous bind in place, but the
        // listeners below are still attached.
        final EPersonne item = items != null ? items.get(position) : null;
        if (item != null) {
            holder.tv_designation.setText(item.getName());

            // A profession id with no record falls back to the RCCM line, so every bound row shows
            // one of the two labels.
            EProfession e_profession = ProfessionDao.get(item.getProfession_id());
            if (e_profession == null){
                holder.tv_profession.setText("RCCM : "+item.getRccm() +" ");
            } else {
                holder.tv_profession.setText("Profession : "+e_profession.getName() +" ");

            }
        }

        // updateWith wires BtUpdate and sets the weak reference, which makes updateItemClick take
        // its first branch.
        holder.updateWith(callback_click);
        holder.updateItemClick(callback_click);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so items must be non-null here.
        return items.size();
    }

    public void add(EPersonne item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(EPersonne e) {
        // indexOf matches by equals. An absent person gives -1, and List.remove(-1) throws
        // IndexOutOfBoundsException.
        int position = items.indexOf(e);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void change(EPersonne item) {
        // An item that is not found passes -1 to notifyItemChanged.
        int position = items.indexOf(item);
        notifyItemChanged(position);
    }

    public void notify(List<EPersonne> list_items) {
        // Redraws all rows from the list object the adapter shares with the caller, so edits must
        // be made to that list.
        this.notifyDataSetChanged();
    }

    //**********************************************************************************************

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyTextView_Roboto_Regular tv_designation;
        public MyTextView_Roboto_Regular tv_profession;

        /**
         * Weak, so a listener that has been collected makes clicks do nothing.
         */
        private WeakReference<ItemButtonListener> callbackWeakRef;

        public ImageButton BtUpdate;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_designation = itemView.findViewById(R.id.tv_designation);
            tv_profession = itemView.findViewById(R.id.tv_profession);

            BtUpdate = itemView.findViewById(R.id.BtUpdate);
        }

        public void updateWith(ItemButtonListener callback) {
            // Runs on every bind. Setting the same listener again replaces the previous one, so
            // clicks are never delivered twice.
            BtUpdate.setOnClickListener(this);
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
            ItemButtonListener callback = callbackWeakRef.get();
            if (callback != null)
                if (view.getId() != R.id.BtUpdate) {
                    callback.onItemClickListener(getAdapterPosition());
                } else {
                    callback.onUpdateClickListener(getAdapterPosition());
                }
        }
    }

    public interface ItemButtonListener {
        void onItemClickListener(int position);
        void onUpdateClickListener(int position);
    }

}
