/*
 * Builds a horizontal material picker with two linked parts: a RecyclerView of taps flattened in
 * group order, and a scrollable strip of clickable group tabs above it. setMaterials fills both
 * from a grouped map and a sort list, then posts scrolls so the chosen group's first tap and its
 * tab come into view. Clicking a group tab scrolls the list to that group's first tap. Scrolling
 * the list re-highlights the tab of the first visible tap's group. The autoScrollEnabled flag is
 * cleared by tab clicks and by setMaterials, and set again when the list starts a drag or goes
 * idle, so a programmatic scroll does not fight the highlight the user just chose.
 */
package obrenor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;
import com.photo.edit.free.widget.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 素材tab页
 */
public final class MaterialTabView extends BaseTabView implements View.OnClickListener {
    /**
     * Kept from the constructor and only handed back by getFunctionType.
     */
    public final String functionType;
    public MaterialAdapter adapter;
    /**
     * While false, list scrolling does not move or re-highlight the group strip; see the scroll
     * listener in the constructor.
     */
    public boolean autoScrollEnabled;
    /**
     * Group order given to setMaterials; groups with no list in groupedTaps are skipped wherever
     * positions are counted.
     */
    public List<String> groupNames;
    public Map<String, ? extends List<MaterialTap>> groupedTaps;
    /**
     * Position among shown tabs only, which matches the child index in the tab strip because tabs
     * are created only for groups that have a list.
     */
    public int selectedGroupIndex;
    /**
     * Tag of the last clicked group tab; setMaterials uses it to keep that group selected when the
     * data is refreshed with z false.
     */
    public String lastClickedTag;
    public MaterialTap selectedTap;
    /**
     * All taps of every shown group, concatenated in groupNames order, so a group's first tap sits
     * at the sum of the earlier groups' sizes.
     */
    public ArrayList<MaterialTap> taps;
    public String selectedGroupName;

    /**
     * Wires the adapter's selection callback, inflates the layout, and hooks the list's scroll
     * events and the two footer buttons; each view lookup is null-checked, so a layout lacking one
     * simply skips its wiring.
     */
    public MaterialTabView(Context context, String str) {
        super(context, null, 0);
        this.functionType = str;
        this.autoScrollEnabled = true;
        this.taps = new ArrayList<>();
        this.selectedGroupName = "";
        this.lastClickedTag = "";
        MaterialAdapter materialAdapter = new MaterialAdapter();
        // The callback is a Kotlin function, so it must return Unit.INSTANCE; the index arrives
        // boxed and is unboxed through Number before it reaches selectTap.
        materialAdapter.setOnTapSelectedListener((index, tap) -> {
            MaterialTabView.notifyTapSelected(MaterialTabView.this, ((Number) index).intValue());
            return Unit.INSTANCE;
        });
        this.adapter = materialAdapter;
        LayoutInflater.from(context).inflate(R.layout.material_tap_layout, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_material_list);
        if (recyclerView != null) {
            CustomLayoutManager customLayoutManager = new CustomLayoutManager(context);
            customLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(customLayoutManager);
            recyclerView.setAdapter(this.adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 1 is dragging and 0 is idle: a user drag or the end of a programmatic
                    // smooth scroll lets the list drive the group strip again.
                    if (newState == 1 || newState == 0) {
                        MaterialTabView.setAutoScrollEnabled(MaterialTabView.this, true);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Called for every scroll step, including those from scrollBy and
                    // smoothScrollBy, so syncGroupWithScroll is gated on autoScrollEnabled.
                    MaterialTabView.onMaterialListScrolled(MaterialTabView.this, recyclerView);
                }
            });
        }
        TextView materialChangeGenderTv = (TextView) findViewById(R.id.tv_exchange_gender);
        if (materialChangeGenderTv != null) {
            materialChangeGenderTv.setOnClickListener(view -> {
                onExchangeGenderClick(MaterialTabView.this, view);
            });
        }
        RelativeLayout materialBottomToolsRv = (RelativeLayout) findViewById(R.id.rl_bottom_tools);
        if (materialBottomToolsRv != null) {
            materialBottomToolsRv.setOnClickListener(view -> {
                onBottomToolsClick(MaterialTabView.this, view);
            });
        }
    }

    /**
     * Highlights the tab at the given strip position and scrolls the strip so that tab starts at
     * its left edge.
     */
    private void setGroupScrollToPosition(int index) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_groups);
        if (linearLayout == null) {
            return;
        }
        // Negative or out-of-range positions do nothing; findGroupIndex returns 0 when it cannot
        // match, which lands on the first tab.
        if (index >= 0 && linearLayout.getChildCount() > index) {
            View childAt = linearLayout.getChildAt(index);
            Object tag = childAt == null ? null : childAt.getTag();
            String str = "";
            if (tag != null) {
                String obj = tag.toString();
                if (obj != null) {
                    str = obj;
                }
            }
            highlightGroup(str);
            // 累加前面各分组tab的宽度作为滚动位置
            int intValue = 0;
            // With tabs 100, 120 and 90 px wide, index 3 sums to 310, and index 0 leaves the
            // scroll position at 0; widths are 0 until the tabs are laid out.
            if (index > 0) {
                int i = 0;
                do {
                    int i2 = i + 1;
                    intValue += linearLayout.getChildAt(i) == null ? 0 : linearLayout.getChildAt(i).getWidth();
                    if (i2 >= index) {
                        break;
                    }
                    i = i2;
                } while (true);
            }
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_tab_layout);
            if (horizontalScrollView != null) {
                horizontalScrollView.scrollTo(intValue, 0);
            }
        }
    }

    public static final void onBottomToolsClick(MaterialTabView this$0, View view) {
        TabListener mListener = this$0.getMListener();
        if (mListener != null) {
            mListener.onBottomToolsClick();
        }
    }

    public static final void setAutoScrollEnabled(MaterialTabView tabView, boolean z) {
        tabView.autoScrollEnabled = z;
    }

    /**
     * Jumps the list without animation so that the tap at index sits at the offset
     * calcScrollOffset gives.
     */
    public static final void scrollMaterialListBy(MaterialTabView this$0, int index) {
        int calcScrollOffset = this$0.calcScrollOffset(index);
        RecyclerView recyclerView = (RecyclerView) this$0.findViewById(R.id.rv_material_list);
        if (recyclerView != null) {
            recyclerView.scrollBy(calcScrollOffset, 0);
        }
    }

    /**
     * Posted from selectTapAndScroll; highlights and scrolls the strip only, leaving selection to
     * selectTap.
     */
    public static final void selectTapAt(MaterialTabView this$0, int index) {
        if (this$0.taps.size() <= index) {
            return;
        }
        MaterialTap materialTap = this$0.taps.get(index);
        this$0.highlightGroup(materialTap.getGroupName());
        this$0.setGroupScrollToPosition(this$0.findGroupIndex(materialTap));
    }

    public static final void onMaterialListScrolled(MaterialTabView tabView, RecyclerView recyclerView) {
        tabView.syncGroupWithScroll(recyclerView);
    }

    public static final void notifyTapSelected(MaterialTabView tabView, int index) {
        tabView.selectTap(index);
    }

    /**
     * Smoothly scrolls the list to the tap the adapter finds for the name, and moves the strip
     * only while autoScrollEnabled is true and the group differs.
     */
    public static final void scrollToMaterialName(MaterialTabView this$0, String str) {
        if (this$0.taps.isEmpty() || str == null || str.length() == 0) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) this$0.findViewById(R.id.rv_material_list);
        int i = 0;
        if (recyclerView != null) {
            MaterialAdapter materialAdapter = this$0.adapter;
            if (materialAdapter == null) {
                i = 0;
            } else {
                // A negative result still goes through calcScrollOffset, but the strip update
                // below is skipped because of the range check.
                i = materialAdapter.findTapIndex(str);
            }
            recyclerView.smoothScrollBy(this$0.calcScrollOffset(i), 0);
            if (i >= 0 && i < this$0.taps.size()) {
                int findGroupIndex = this$0.findGroupIndex(this$0.taps.get(i));
                if (this$0.selectedGroupIndex != findGroupIndex && this$0.autoScrollEnabled) {
                    this$0.setGroupScrollToPosition(findGroupIndex);
                    this$0.selectedGroupIndex = findGroupIndex;
                }
            }
        }
    }

    /**
     * Posted from setMaterials when z is false: highlights the strip for the group at index and
     * re-applies the remembered selection without telling the listener.
     */
    public static final void scrollToTapAt(MaterialTabView this$0, int index) {
        if (this$0.taps.size() <= index) {
            // An index past the end of taps only asks the list to scroll to that position.
            RecyclerView recyclerView = (RecyclerView) this$0.findViewById(R.id.rv_material_list);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(index);
                return;
            }
            return;
        }
        Object obj = this$0.taps.get(index);
        MaterialTap materialTap = (MaterialTap) obj;
        this$0.highlightGroup(materialTap.getGroupName());
        this$0.setGroupScrollToPosition(this$0.findGroupIndex(materialTap));
        MaterialTap materialTap2 = this$0.selectedTap;
        // The stored selection is re-applied only when it is still in taps.
        if (materialTap2 != null && this$0.taps.indexOf(materialTap2) >= 0) {
            MaterialAdapter materialAdapter = this$0.adapter;
            if (materialAdapter != null) {
                materialAdapter.setSelectedTap(materialTap2);
            }
        }
    }

    public static final void onExchangeGenderClick(MaterialTabView this$0, View view) {
        TabListener mListener = this$0.getMListener();
        if (mListener != null) {
            mListener.onExchangeGenderClick();
        }
    }

    public final String getFunctionType() {
        return this.functionType;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so that the list scroll triggered below does not re-highlight other groups
        // while it passes them.
        this.autoScrollEnabled = false;
        String obj = v.getTag().toString();
        this.lastClickedTag = obj;
        highlightGroup(obj);
        // The 100 ms delay runs the list scroll after the highlight has been applied.
        scheduleFilterScroll(obj);
    }

    @Override
    public void setExchangeGenderTitle(String string) {
        super.setExchangeGenderTitle(string);
        TextView textView = (TextView) findViewById(R.id.tv_exchange_gender);
        if (textView != null) {
            textView.setText(string);
        }
    }

    /**
     * Resolves a group name to its first tap with indexOfTap, then smooth-scrolls by the remaining
     * distance.
     */
    public static final void smoothScrollToFilter(MaterialTabView this$0, String filterName) {
        int calcScrollOffset = this$0.calcScrollOffset(this$0.indexOfTap(filterName));
        RecyclerView recyclerView = (RecyclerView) this$0.findViewById(R.id.rv_material_list);
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(calcScrollOffset, 0);
        }
    }

    /**
     * Delayed 200 ms before looking up the material, so the adapter can hold the new data by the
     * time the lookup runs.
     */
    public final void setMaterialSelected(String string) {
        ViewGroup viewGroup = (RecyclerView) findViewById(R.id.rv_material_list);
        if (viewGroup != null) {
            viewGroup.postDelayed(() -> {
                scrollToMaterialName(MaterialTabView.this, string);
            }, 200L);
        }
    }

    /**
     * Full selection: stores selectedTap, highlights its group, marks it in the adapter and
     * reports it to the listener; out-of-range indexes are ignored.
     */
    public final void selectTap(int index) {
        if (this.taps.size() <= index) {
            return;
        }
        Object obj = this.taps.get(index);
        MaterialTap materialTap = (MaterialTap) obj;
        this.selectedTap = materialTap;
        highlightGroup(materialTap.getGroupName());
        MaterialAdapter materialAdapter = this.adapter;
        if (materialAdapter != null) {
            materialAdapter.setSelectedTap(materialTap);
        }
        TabListener mListener = getMListener();
        if (mListener != null) {
            mListener.onTapSelected(materialTap);
        }
    }

    @Override
    public void setExchangeGenderVisible(boolean z) {
        super.setExchangeGenderVisible(z);
        TextView textView = (TextView) findViewById(R.id.tv_exchange_gender);
        if (textView != null) {
            textView.setVisibility(z ? 0 : 8);
        }
    }

    @Override
    public void clear() {
        // Detaching the callback stops adapter selections from reaching this view after it is
        // cleared.
        super.clear();
        MaterialAdapter materialAdapter = this.adapter;
        if (materialAdapter != null) {
            materialAdapter.setOnTapSelectedListener(null);
        }
        this.taps.clear();
    }

    @Override
    public void setBottomToolsVisible(boolean z) {
        super.setBottomToolsVisible(z);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_bottom_tools);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(z ? 0 : 8);
        }
    }

    @Override
    public void setTabLayoutVisible(boolean z) {
        super.setTabLayoutVisible(z);
        View findViewById = findViewById(R.id.v_material_space);
        if (findViewById != null) {
            // The spacer is shown exactly when the strip is hidden, so one of the two always fills
            // the slot.
            findViewById.setVisibility(z ? 8 : 0);
        }
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_tab_layout);
        if (horizontalScrollView != null) {
            horizontalScrollView.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Maps the first visible list item to its group and moves the strip there; only layout
     * managers that are LinearLayoutManager are handled.
     */
    public final void syncGroupWithScroll(RecyclerView recyclerView) {
        Object layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager != null) {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // The first visible position is negative when the list is empty, and taps can be
            // shorter than what the adapter shows.
            if (findFirstVisibleItemPosition < 0 || findFirstVisibleItemPosition >= this.taps.size()) {
                return;
            }
            int findGroupIndex = findGroupIndex(this.taps.get(findFirstVisibleItemPosition));
            // Comparing with selectedGroupIndex avoids re-scrolling the strip on every pixel of
            // list scroll within one group.
            if (this.selectedGroupIndex != findGroupIndex && this.autoScrollEnabled) {
                setGroupScrollToPosition(findGroupIndex);
                this.selectedGroupIndex = findGroupIndex;
            }
        }
    }

    /**
     * selectTap runs at once; the strip work is posted so it runs after the current pass, once the
     * newly added tabs can have widths to sum.
     */
    public final void selectTapAndScroll(int index) {
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_tab_layout);
        if (horizontalScrollView != null) {
            horizontalScrollView.post(() -> {
                selectTapAt(MaterialTabView.this, index);
            });
        }
        selectTap(index);
    }

    /**
     * Returns the tap's group position counted over groups with a list; with names [A,B,C] and no
     * list for B, a tap in C gives 1.
     */
    public final int findGroupIndex(MaterialTap tap) {
        if (tap == null) {
            return 0;
        }
        List<String> names = this.groupNames;
        if (names == null) {
            return 0;
        }
        int i = 0;
        for (String groupName : names) {
            Map<String, ? extends List<MaterialTap>> map = this.groupedTaps;
            if ((map == null ? null : (List) map.get(groupName)) == null) {
                continue;
            } else if (Intrinsics.areEqual(tap.getGroupName(), groupName)) {
                return i;
            } else {
                i++;
            }
        }
        // Null tap, null names or an unmatched group all fall back to 0.
        return 0;
    }

    public final void scheduleFilterScroll(String filterName) {
        postDelayed(() -> {
            smoothScrollToFilter(MaterialTabView.this, filterName);
        }, 100L);
    }

    /**
     * The tag holds the group name, which onClick, highlightGroup and setGroupScrollToPosition
     * read back; size unit 2 is sp and the side padding is 12 dp.
     */
    public final TextView createGroupTab(String str) {
        TextView textView = new TextView(getContext());
        textView.setText(str);
        textView.setClickable(true);
        textView.setOnClickListener(this);
        textView.setTag(str);
        textView.setTextSize(2, 14.0f);
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(DensityUtils.dpToPx(getContext(), 12), 0, DensityUtils.dpToPx(getContext(), 12), 0);
        return textView;
    }

    /**
     * Posted so scrollToTapAt runs after the new tabs have been added and laid out.
     */
    public final void scrollTapsTo(int index) {
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_tab_layout);
        if (horizontalScrollView != null) {
            horizontalScrollView.post(() -> {
                scrollToTapAt(MaterialTabView.this, index);
            });
        }
    }

    /**
     * Paints the tab tagged with groupName black and bold and all others grey and normal, and
     * records the match in selectedGroupName and selectedGroupIndex.
     */
    public final void highlightGroup(String groupName) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_groups);
        if (linearLayout == null) {
            return;
        }
        int childCount = linearLayout.getChildCount();
        if (childCount > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                View childAt = linearLayout.getChildAt(i);
                Object tag = null;
                String obj = (childAt == null || (tag = childAt.getTag()) == null) ? null : tag.toString();
                if (obj != null) {
                    View childAt2 = linearLayout.getChildAt(i);
                    TextView textView = null;
                    if (childAt2 instanceof TextView) {
                        textView = (TextView) childAt2;
                    }
                    if (textView != null) {
                        // If no tab matches, all tabs turn grey and the stored selection is left
                        // as it was.
                        if (Intrinsics.areEqual(obj, groupName)) {
                            this.selectedGroupName = groupName;
                            this.selectedGroupIndex = i;
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_unavailable_text_color));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
                if (i2 >= childCount) {
                    return;
                }
                i = i2;
            }
        }
    }

    // 每项按屏宽的 1/4.5 计算目标偏移，再减去当前已滚动的距离
    public final int calcScrollOffset(int index) {
        // The per-item width is the screen width over 4.5 in float: a 1080 px screen gives 240, so
        // index 3 targets 720 and, with 300 already scrolled, the result is 420; a negative result
        // scrolls left.
        int screenWidth = (int) (index * (((int) DensityUtils.getScreenWidth(getContext())) / 4.5f));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_material_list);
        return screenWidth - (recyclerView == null ? 0 : recyclerView.computeHorizontalScrollOffset());
    }

    @Override
    public void setMaterials(Map<String, ? extends List<MaterialTap>> map, List<String> sort, String selectedGroup, boolean z) {
        // A null or empty map leaves the current taps, tabs and adapter data untouched.
        if (map == null || map.isEmpty()) {
            return;
        }
        this.taps.clear();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_groups);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        // These two are set before the loop because the loop and findGroupIndex read groupedTaps
        // from the field.
        this.groupedTaps = map;
        this.groupNames = sort;
        if (!z && !TextUtils.isEmpty(this.lastClickedTag) && sort.contains(this.lastClickedTag)) {
            // Counted over groups with a list only, as the tab strip and findGroupIndex count.
            this.selectedGroupIndex = (int) sort.subList(0, sort.indexOf(this.lastClickedTag)).stream().filter(name -> map.get(name) != null).count();
        }
        // i ends as the flat index of the selected group's first tap and i2 counts the tabs added
        // so far; with A holding 3 taps, no list for B and C selected, C gets i2 1 and i 3.
        int i = 0;
        int i2 = 0;
        for (String str : sort) {
            Map<String, ? extends List<MaterialTap>> map2 = this.groupedTaps;
            if ((map2 == null ? null : (List) map2.get(str)) == null) {
                continue;
            } else {
                // With z true the caller's selectedGroup wins; otherwise the group under the last
                // clicked tag, already counted above, or failing that the previously highlighted
                // group name.
                if (z) {
                    if (Intrinsics.areEqual(str, selectedGroup)) {
                        this.selectedGroupIndex = i2;
                    }
                } else if ((TextUtils.isEmpty(this.lastClickedTag) || !sort.contains(this.lastClickedTag)) && Intrinsics.areEqual(str, this.selectedGroupName)) {
                    this.selectedGroupIndex = i2;
                }
                // If no group matches, selectedGroupIndex keeps its old value, and i is taken from
                // whichever group sits at that position, or stays 0.
                if (this.selectedGroupIndex == i2) {
                    i = this.taps.size();
                }
                ArrayList<MaterialTap> arrayList = this.taps;
                List list = null;
                Map<String, ? extends List<MaterialTap>> map3 = this.groupedTaps;
                if (map3 != null) {
                    list = map3.get(str);
                }
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                arrayList.addAll(list);
                LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.ll_groups);
                if (linearLayout2 != null) {
                    linearLayout2.addView(createGroupTab(str));
                }
                i2++;
            }
        }
        MaterialAdapter adFactory = this.adapter;
        if (adFactory != null) {
            adFactory.setDataAndNotify(this.taps);
        }
        // Cleared so that the scrolls posted below do not re-highlight the strip before the user
        // next drags.
        this.autoScrollEnabled = false;
        // With z true the first tap of the chosen group is also selected and reported; otherwise
        // only the strip is moved.
        if (z) {
            selectTapAndScroll(i);
        } else {
            scrollTapsTo(i);
        }
        // The list jump is posted so it runs after the adapter has taken the new data.
        ViewGroup viewGroup = (RecyclerView) findViewById(R.id.rv_material_list);
        if (viewGroup != null) {
            int position = i;
            viewGroup.post(() -> {
                scrollMaterialListBy(MaterialTabView.this, position);
            });
        }
    }

    /**
     * Returns the flat index of the first tap whose group name equals str, so a group tag maps to
     * where that group starts.
     */
    public final int indexOfTap(String str) {
        if (!this.taps.isEmpty() && !TextUtils.isEmpty(str)) {
            int size = this.taps.size() - 1;
            if (size >= 0) {
                int i2 = 0;
                do {
                    int i3 = i2 + 1;
                    if (Intrinsics.areEqual(str, this.taps.get(i2).getGroupName())) {
                        return i2;
                    }
                    // No match, an empty list or an empty name all give 0, which scrolls the list
                    // back to its start.
                    if (i3 > size) {
                        return 0;
                    }
                    i2 = i3;
                } while (true);
            }
        }
        return 0;
    }
}
