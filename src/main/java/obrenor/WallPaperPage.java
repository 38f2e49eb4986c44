/*
 * Builds a page from a fixed set of components wired into one chain: shakeHelper to roundedHelper
 * to listHelper to bgLayer to groupContainer to the page. blurFilter is also attached to
 * groupContainer, which holds bgLayer at index 0 and blurFilter at index 1. The container is then
 * set as the page's marker.
 */
package obrenor;

import android.content.Context;

public class WallPaperPage extends BasePage {

    public ListHelper listHelper = new ListHelper();
    public ChartLabel roundedHelper;

    public WallPaperPage(Context context) {
        ChartSpring shakeHelper = new ChartSpring(2, 1.0f, 0.05f);
        roundedHelper = new ChartLabel(context, 2.0f, 2.0f);
        MaskLayer bgLayer = new MaskLayer(context, "0uvTCKVxT");
        BlurFilter blurFilter = new BlurFilter(1.0f);
        GroupMarker groupContainer = new GroupMarker();
        shakeHelper.attach(roundedHelper);
        roundedHelper.attach(listHelper);
        listHelper.attach(bgLayer);
        bgLayer.attach(groupContainer);
        blurFilter.attach(groupContainer);
        groupContainer.attach(this);
        groupContainer.add(bgLayer, 0);
        groupContainer.add(blurFilter, 1);
        addView(blurFilter);
        addView(shakeHelper);
        addChild(roundedHelper);
        addChild(listHelper);
        addChild(bgLayer);
        setMarker(groupContainer);
    }
}
