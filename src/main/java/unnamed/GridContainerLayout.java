/*
 * Inflates the grid container layout into this LinearLayout and exposes the grid found inside it
 * through the public grid field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyGridView;

/**
 * 网格列表的布局
 */
public final class GridContainerLayout extends LinearLayout {

	public MyGridView grid;

	/**
	 * 构造器（初始化）
	 * 
	 * @param context 上下文环境
	 */
	@SuppressWarnings("unused")
	public GridContainerLayout(ModulePageLayout layout, Context context) {
		super(context);

		// Inflation comes first because the grid lookup below searches the children it adds.
		inflate(context, R.layout.module_grid_container_layout, this);

		// binding grid
		this.grid = ((MyGridView) findViewById(R.id.module_grid));
	} // GridContainerLayout() end
} // class end
