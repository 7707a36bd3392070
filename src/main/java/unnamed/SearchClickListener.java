/*
 * On click, URL-encodes the text in the search box and substitutes it for every "{zhuiword}" in
 * the configured search URL. The resulting URL is opened as a load action. Any exception,
 * including a null search URL, is printed and the click is otherwise dropped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.net.URLEncoder;

/**
 * "搜索" 按钮 "点击" 事件
 */
public final class SearchClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	/** 搜索框布局 */
	private InputRowLayout searchBox;
	/** 主要是搜索的 URL */
	private ModuleConfig config;

	public SearchClickListener(ModulePageLayout layout, InputRowLayout searchBox,
			ModuleConfig config) {
		super();
		this.layout = layout;
		this.searchBox = searchBox;
		this.config = config;
	}

	public final void onClick(View v) {
		try {
			// The single-argument encode uses the platform default charset and turns spaces into
			// "+", so "a b" becomes "a+b".
			String searchWord = URLEncoder.encode(searchBox.inputField.getText()
					.toString());
			// replace swaps every occurrence; a URL without the placeholder is opened unchanged.
			String searchUrl = config.searchUrl.replace("{zhuiword}", searchWord);

			LoadSource loadSource = new LoadSource(searchUrl);

			ActionItem loadItem = new ActionItem(loadSource);

			ActionLauncher.openAction(ModulePageLayout.getActivity(layout), loadItem, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}// onClick() end

}// class end
