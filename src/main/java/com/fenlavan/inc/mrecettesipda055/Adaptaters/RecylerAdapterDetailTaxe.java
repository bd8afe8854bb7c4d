/*
 * Shows a list of EDetailTaxation rows, each with its row number, a unit price and a total in Fc,
 * and the acte name. onBindViewHolder looks up the acte by id, reads the string stored under
 * "TAUX" in Preferences and derives both amounts from it. The holder then keeps the adapter's
 * listener through a weak reference and reports row clicks to it by adapter position. The list is
 * the caller's own object, and add, remove and change edit or signal it so RecyclerView can update
 * single rows.
 */
package com.fenlavan.inc.mrecettesipda055.Adaptaters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecylerAdapterDetailTaxe extends RecyclerView.Adapter<RecylerAdapterDetailTaxe.ViewHolder> {

    private static final String TAG = RecylerAdapterDetailTaxe.class.getSimpleName();

    private AppCompatActivity activity;
    private List<EDetailTaxation> items;

    /**
     * Held strongly here so the holders' weak references stay reachable while the adapter lives;
     * each successful bind hands it to the row's holder.
     */
    private final ItemButtonListener callback_click;


    public RecylerAdapterDetailTaxe(AppCompatActivity activity, List<EDetailTaxation> items, ItemButtonListener callback) {
        this.items = items;
        this.activity = activity;
        this.callback_click = callback;

    }

    @NonNull
    @Override
    public RecylerAdapterDetailTaxe.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_detail_taxe, parent, false);
        return new RecylerAdapterDetailTaxe.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecylerAdapterDetailTaxe.ViewHolder holder, final int position) {

        final EDetailTaxation item = items != null ? items.get(position) : null;
        if (item != null) {

            // Any exception from the lookups or from parsing TAUX, such as a missing or
            // non-numeric value, skips the rest of this bind, so a recycled holder keeps the texts
            // and listener of its previous row.
            try {
                EActe acte = ActeDao.getINativ(item.getActe_id());
                TaxationDao.get(Integer.valueOf(item.getTaxation_id()));

                String taux = Preferences.get("TAUX");

                // The total is the detail's montant times TAUX, printed with Java's double
                // formatting: montant 3 and TAUX 2000 give "6000.0 Fc".
                double total_cdf = item.getMontant() * Double.valueOf(taux);

                double prix;

                /***********************************************************************************/
                /***********************calcul du prix ****************************************/
                if (acte != null && acte.getMode_calcul().equals("pourcentage")) {
                    // With currency id "69" the unit price is divided by TAUX, the acte's
                    // percentage is taken, then the result is multiplied back by TAUX, so the two
                    // steps cancel: price_unite 2000, TAUX 2000 and acte taux 10 give 1, then 0.1,
                    // then 200.
                    if (item.getCurrency_id().equals("69")) {
                        double prix_usd = Double.valueOf(item.getPrice_unite()) / Double.valueOf(taux);
                        double prix_pourcentage = ((prix_usd * acte.getTaux()) / 100);
                        prix = prix_pourcentage * Double.valueOf(taux);

                    } else {
                        // Other currency ids take the percentage of the unit price directly and
                        // then multiply by TAUX: price_unite 50, acte taux 10 and TAUX 2000 give
                        // 5, then 10000.
                        double prix_pourcentage = ((Double.valueOf(item.getPrice_unite()) * acte.getTaux()) / 100);
                        prix = prix_pourcentage * Double.valueOf(taux);
                    }
                } else {
                    // Any mode other than "pourcentage", or an acte not found, uses the detail's
                    // own taux, not the acte's, converted with TAUX.
                    prix = item.getTaux() * Double.valueOf(taux);
                }

                /*********************************************************************************/

                holder.txt_numero.setText("" + (position + 1));
                holder.txt_prix.setText(prix + " Fc");
                holder.txt_total.setText(total_cdf + " Fc");
                // An acte that is not found leaves the name blank rather than throwing.
                holder.txt_acte.setText(acte != null ? acte.getName() : "");


                // updateWith must run first because it sets the weak reference, so updateItemClick
                // here always takes its first branch and only attaches the row click listener.
                holder.updateWith(callback_click);
                holder.updateItemClick(callback_click);

            } catch (Exception e){

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so items must be non-null whenever RecyclerView asks
        // for the count.
        return items.size();
    }

    public void add(EDetailTaxation item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(EDetailTaxation e) {
        // indexOf matches by equals. An item not in the list gives -1, and List.remove(-1) throws
        // IndexOutOfBoundsException before any notification is sent.
        int position = items.indexOf(e);
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void change(EDetailTaxation item) {
        // Only redraws the row. An item that is not found sends position -1 to notifyItemChanged.
        int position = items.indexOf(item);
        notifyItemChanged(position);
    }

    public void notify(List<EDetailTaxation> list_items) {
        // Rebinds every row from the list the adapter already holds, so the caller must have
        // changed that same list object.
        this.notifyDataSetChanged();
    }

    //**********************************************************************************************

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_numero;
        public TextView txt_prix;
        public TextView txt_total;
        public TextView txt_acte;

        /**
         * Weak, so the holder does not keep the listener alive. Once the listener is collected,
         * clicks do nothing.
         */
        private WeakReference<ItemButtonListener> callbackWeakRef;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_numero = itemView.findViewById(R.id.txt_numero);
            txt_prix = itemView.findViewById(R.id.txt_prix);
            txt_acte =itemView.findViewById(R.id.txt_acte);
            txt_total = itemView.findViewById(R.id.txt_total);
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
            // This listener is attached only by updateItemClick, which runs after the reference is
            // set, so callbackWeakRef is non-null here. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            ItemButtonListener callback = callbackWeakRef.get();
            if (callback != null)
                callback.onItemClickListener(getAdapterPosition());
        }
    }

    public interface ItemButtonListener {
        void onItemClickListener(int position);
        void onUpdateClickListener(int position);
    }

}
