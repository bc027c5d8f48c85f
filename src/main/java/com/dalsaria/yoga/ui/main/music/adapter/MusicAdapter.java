/*
 * Adapter for a list of MusicItem entries that gives each cell a MusicViewHolder, passing itself
 * so the holder can look up its own item by position.
 */
package com.dalsaria.yoga.ui.main.music.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.ui.base.adapter.ListAdapterBase;
import com.dalsaria.yoga.ui.main.music.holder.MusicViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class MusicAdapter extends ListAdapterBase<MusicItem> {

	@Nullable
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MusicViewHolder(parent, this);
	}

}
