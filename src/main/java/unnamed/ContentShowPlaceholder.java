/*
 * Holds no state and does nothing: its constructor ignores the ContentShowView it is given.
 */
package unnamed;

import cn.ralrotra.client2022818.view.ContentShowView;

public final class ContentShowPlaceholder {
	
	public ContentShowPlaceholder(ContentShowView ContentView) {
	}
	
}
