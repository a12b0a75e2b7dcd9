/*
 * Lists ContactInfoBean entries as item_contact rows, each showing a letter badge, the name and
 * the first phone number. A tapped row is turned into a new ContactCard and handed to an optional
 * OnContactClickListener. The row text and the card are both built from the same bean at bind
 * time, and both use the first entry of getPhones when it exists. The list is kept by reference
 * and read on every bind.
 */
package com.eltetor.module_card.module_card.functions.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.ContactInfoBean;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

import java.util.List;
import java.util.Random;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private Context mContext;
    private List<ContactInfoBean> mContactInfoBeanList;
    private OnContactClickListener mOnContactClickListener;

    public ContactAdapter(Context context, List<ContactInfoBean> contactInfoBeanList) {
        mContext = context;
        mContactInfoBeanList = contactInfoBeanList;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        final ContactInfoBean contactInfoBean = mContactInfoBeanList.get(position);
        String name = contactInfoBean.getName();
        // A fresh Random on each bind gives the badge a new opaque colour every time the row is
        // bound, so the same contact can change colour when it scrolls out and back in. Each
        // channel is 0 to 255 and alpha is fixed at 255.
        Random rnd = new Random();
        int randomColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // The badge shows the first character of the name, so "Anna" gives "A". A null or empty
        // name shows "N" instead.
        if (!TextUtils.isEmpty(name)) {
            holder.roundedLetterView.setTitleText(name.substring(0, 1));
        } else {
            holder.roundedLetterView.setTitleText("N");
        }
        holder.roundedLetterView.setBackgroundColor(randomColor);
        holder.nameTv.setText(name);

        // Only the first phone is shown. A null or empty phone list shows the none string
        // resource.
        if (contactInfoBean.getPhones() != null && contactInfoBean.getPhones().size() > 0) {
            String phone = contactInfoBean.getPhones().get(0);
            holder.phoneTv.setText(phone);
        } else {
            holder.phoneTv.setText(R.string.none);
        }

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mOnContactClickListener != null) {
                    // The card is built at click time from the bean captured at bind, and only
                    // contactname and contactphone are set. When there is no phone, the phone is
                    // an empty string rather than null.
                    ContactCard contactCard = new ContactCard();

                    contactCard.setContactname(contactInfoBean.getName());
                    if (contactInfoBean.getPhones() != null && contactInfoBean.getPhones().size() > 0) {
                        contactCard.setContactphone(contactInfoBean.getPhones().get(0));
                    } else {
                        contactCard.setContactphone("");
                    }
                    mOnContactClickListener.onClick(view, contactCard, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContactInfoBeanList.size();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        RoundedLetterView roundedLetterView;
        TextView nameTv;
        TextView phoneTv;

        public ContactViewHolder(View itemView) {
            super(itemView);
            roundedLetterView = itemView.findViewById(R.id.round_letter_view);
            nameTv = itemView.findViewById(R.id.tv_name);
            phoneTv = itemView.findViewById(R.id.tv_phone);
        }
    }

    public void setOnContactClickListener(OnContactClickListener onContactClickListener) {
        mOnContactClickListener = onContactClickListener;
    }

    public interface OnContactClickListener {
        void onClick(View view, ContactCard contactCard, int position);
    }

}
