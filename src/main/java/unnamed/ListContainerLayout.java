/*
 * Inflates the list container layout into this LinearLayout and exposes the list found inside it
 * through the public list field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyListView;

/**
 * 列表的布局
 */
public final class ListContainerLayout extends LinearLayout {

	public MyListView list;

	/**
	 * 构造器（初始化）
	 * 
	 * @param context 上下文环境
	 */
	@SuppressWarnings("unused")
	public ListContainerLayout(ModulePageLayout layout, Context context) {
		super(context);

		// Inflation comes first because the list lookup below searches the children it adds.
		inflate(context, R.layout.module_list_container_layout, this);

		// binding list
		this.list = ((MyListView) findViewById(R.id.module_list));
	} // ListContainerLayout() end
} // class end
