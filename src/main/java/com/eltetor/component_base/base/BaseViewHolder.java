/*
 * Base RecyclerView holder for items of type M. The layout constructor inflates into the parent
 * without attaching, because RecyclerView adds the view itself, and then binds ButterKnife fields;
 * the View constructor does no binding.
 */
package com.eltetor.component_base.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * description: 通用 ViewHolder 基类，M 为对应的数据类型
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(res, parent, false));
        //ButterKnife 绑定
        ButterKnife.bind(this, itemView);
    }
}
