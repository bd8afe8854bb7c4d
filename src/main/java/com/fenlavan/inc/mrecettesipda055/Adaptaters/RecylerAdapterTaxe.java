/*
 * Lists EDetailTaxation entries with the acte name, the quantity, the creation date reordered to
 * day-month-year, the parent taxation's name and a status icon. The bind looks up the taxation
 * first with TaxationDao.getLocal and, if that fails, with getIdNative. The statut of whatever it
 * finds decides the icon and whether the upload icon shows. Each holder keeps the adapter's
 * listener weakly and sends upload-icon clicks to onUpdateClickListener and other row clicks to
 * onItemClickListener, both with the adapter position. The list is shared with the caller and
 * edited through add, remove and change.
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
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.R;

import customfonts.MyTextView_Roboto_Regular;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecylerAdapterTaxe extends RecyclerView.Adapter<RecylerAdapterTaxe.ViewHolder> {

    private static final String TAG = RecylerAdapterTaxe.class.getSimpleName();

    /**
     * Used only to load the status drawables from its resources.
     */
    private AppCompatActivity activity;
    private List<EDetailTaxation> items;

    /**
     * Kept strongly by the adapter so the holders' weak references to it stay reachable.
     */
    private final ItemButtonListener callback_click;


    public RecylerAdapterTaxe(AppCompatActivity activity, List<EDetailTaxation> items, ItemButtonListener callback) {
        this.items = items;
        this.activity = activity;
        this.callback_click = callback;

    }

    @NonNull
    @Override
    public RecylerAdapterTaxe.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_taxe, parent, false);
        return new RecylerAdapterTaxe.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecylerAdapterTaxe.ViewHolder holder, final int position) {

        final EDetailTaxation item = items != null ? items.get(position) : null;
        if (item != null) {

            // Any exception below ends the bind through the catch, so a recycled holder keeps the
            // views and listeners left by its earlier row.
            try {
                EActe acte = ActeDao.getINativ(item.getActe_id());
                // getLocal is tried first with the id as an Integer, and only a null result falls
                // back to getIdNative with the same id as a Long. A non-numeric id throws
                // NumberFormatException.
                ETaxation e_taxation = TaxationDao.getLocal(Integer.valueOf(item.getTaxation_id()));
                if (e_taxation == null){
                    e_taxation = TaxationDao.getIdNative(Long.valueOf(item.getTaxation_id()));
                }

                holder.tv_designation.setText(acte != null ? acte.getName() : "");
                holder.txt_qt.setText("Qt : " + item.getQuantite() + " ");

                // Expects date_create to be a date, then one space, then a time, with the date
                // given as year-month-day separated by "-". A value with no space or fewer than
                // three date parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
                // throws NumberFormatException.
                String[] dat = item.getDate_create().split(" ");
                String[] date = dat[0].split("-");
                int year = Integer.valueOf(date[0]);
                int month = Integer.valueOf(date[1]);
                // Integer.valueOf drops leading zeros, so a day part "07" and a month part "03"
                // print as "7-3-", followed by the year and the unchanged time text.
                int day = Integer.valueOf(date[2]);

                holder.txt_date.setText(day+"-"+month+"-"+year+" "+dat[1]);
                // A taxation that neither lookup finds leaves the name blank.
                holder.txt_name.setText(e_taxation != null ? ""+e_taxation.getName() : "");

                // Statut 0 shows ic_done_grid and the upload icon. Any other value, or a taxation
                // not found, shows ic_done_green and hides the upload icon. INVISIBLE keeps the
                // icon's layout space, so the row does not shift.
                if (e_taxation != null && e_taxation.getStatut() == 0) {
                    holder.img_statut_taxe.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_done_grid));
                    holder.img_upload.setVisibility(View.VISIBLE);

                } else {
                    holder.img_statut_taxe.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_done_green));
                    holder.img_upload.setVisibility(View.INVISIBLE);
                }

                // updateWith wires img_upload and sets the weak reference, so updateItemClick then
                // only attaches the row listener.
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

    public void add(EDetailTaxation item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(EDetailTaxation e) {
        // indexOf matches by equals. An absent entry gives -1, and List.remove(-1) throws
        // IndexOutOfBoundsException.
        int position = items.indexOf(e);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void change(EDetailTaxation item) {
        // An entry that is not found passes -1 to notifyItemChanged.
        int position = items.indexOf(item);
        notifyItemChanged(position);
    }

    public void notify(List<EDetailTaxation> list_items) {
        // Rebinds all rows from the list object shared with the caller.
        this.notifyDataSetChanged();
    }

    //**********************************************************************************************

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MyTextView_Roboto_Regular tv_designation;
        public MyTextView_Roboto_Regular txt_qt;
        public MyTextView_Roboto_Regular txt_price;
        public MyTextView_Roboto_Regular txt_date;
        public MyTextView_Roboto_Regular txt_name;
        public ImageView img_statut_taxe;
        public ImageView img_upload;

        /**
         * Weak, so a listener that has been collected makes clicks on the row or the upload icon
         * do nothing.
         */
        private WeakReference<ItemButtonListener> callbackWeakRef;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_designation = itemView.findViewById(R.id.tv_designation);
            txt_qt = itemView.findViewById(R.id.txt_qt);
            txt_date = itemView.findViewById(R.id.txt_date);
            img_statut_taxe = itemView.findViewById(R.id.img_statut_taxe);
            img_upload = itemView.findViewById(R.id.img_upload);
            txt_name = itemView.findViewById(R.id.txt_name);

        }

        public void updateWith(ItemButtonListener callback) {
            // Runs on every bind. Setting the listener again replaces the previous one, so upload
            // clicks are never delivered twice.
            img_upload.setOnClickListener(this);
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
            if (callback != null) {
                // Only img_upload maps to onUpdateClickListener; the row itself and any other view
                // using this holder as its listener map to onItemClickListener.
                if (view.getId() != R.id.img_upload) {
                    callback.onItemClickListener(getAdapterPosition());
                } else {
                    callback.onUpdateClickListener(getAdapterPosition());

                }
            }
        }
    }

    public interface ItemButtonListener {
        void onItemClickListener(int position);
        void onUpdateClickListener(int position);

    }

}
