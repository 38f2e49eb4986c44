/*
 * Assembles a page in its constructor: a frame holding a progress element goes into the pool, and
 * two GroupMarker nodes link the parts by slot. The inner marker takes progress at slot 0 and
 * divider at slot 1; the outer takes the inner marker and spacer, then becomes this page's marker.
 */
package obrenor;

import android.content.Context;

public class ComponentLayout extends BasePage {
    public float scale = 1.0F;
    /**
     * Field initializers run in declaration order, so scale is already 1.0 when the pool is built.
     */
    public ItemPool adapter = new ItemPool(2, this.scale);
    public ListHelper spacer = new ListHelper();
    public TextLabel divider;

    public ComponentLayout(Context ctx) {
        ProgressBar2 progress = new ProgressBar2(ctx, "lh5gRrL4N", 1);
        ChartLabel frame = new ChartLabel(ctx, 2.0F, 2.0F);
        divider = new TextLabel(ctx, "jzKhYwnM7");
        divider.setSize(1.6f);
        adapter.add(frame);
        frame.add(progress);

        GroupMarker layout = new GroupMarker();
        progress.add(layout);
        divider.add(layout);
        layout.attach(progress, 0);
        layout.attach(divider, 1);
        GroupMarker relativeLayout = new GroupMarker();
        layout.add(relativeLayout);
        spacer.add(relativeLayout);
        relativeLayout.add(this);
        relativeLayout.attach(layout, 0);
        relativeLayout.attach(spacer, 1);

        this.addView(adapter);
        this.addView(divider);
        this.addView(spacer);
        this.addChild(frame);
        this.addChild(progress);
        this.addChild(layout);
        this.setMarker(relativeLayout);
    }
}
