/*
 * Abstract RecyclerView adapter that holds its items in one list and remembers the RecyclerView it
 * is attached to. On every bind it wires click and long-click handling, then calls the subclass
 * hooks createItemViewHolder and bindItemViewHolder. Click positions are read from the attached
 * RecyclerView when the event fires, not captured at bind time.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RecyclerView适配器抽象类。
 * */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    /**
     * Backing list for getItemCount and getData; it is final, so setData and setDataAndNotify
     * refill it in place, and getDataList hands out this same list.
     */
    public final ArrayList<T> data = new ArrayList<>();

    /**
     * Set in onAttachedToRecyclerView; while it is null, the click and long-click handlers
     * installed at bind time do nothing.
     */
    public RecyclerView recyclerView;

    /**
     * 局部全局的LayoutInflater对象
     */
    public LayoutInflater layoutInflater;

    /**
     * 一般项点击监听器
     */
    public Function2<? super View, ? super Integer, Unit> itemClickListener;

    /**
     * Its result decides whether a long click is consumed; a null or false result means it is not
     * consumed.
     */
    public Function2<? super View, ? super Integer, Boolean> longClickListener;

    public T getData(int position) {
        // Out-of-range positions, such as -1 or size(), yield null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 会在RecyclerView设置Adapter之后调用
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Listeners are fetched inside the handler, so a listener set after binding still takes
        // effect, and each rebind replaces the previous handler.
        holder.itemView.setOnClickListener(v -> {
            if(null == recyclerView) {
                return;
            }
            Function2<View, Integer, Unit> listener = getItemClickListener();
            if(null != listener) {
                // The position comes from the view's current place in the RecyclerView and can be
                // RecyclerView.NO_POSITION (-1).
                listener.invoke(v, recyclerView.getChildAdapterPosition(v));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if(null == recyclerView) {
                return false;
            }
            Function2<View, Integer, Boolean> listener = getLongClickListener();
            // Boolean.TRUE.equals treats a null result from the listener the same as false.
            return null != listener && Boolean.TRUE.equals(listener.invoke(v, recyclerView.getChildAdapterPosition(v)));
        });
        bindItemViewHolder(holder, position);
    }

    /**
     * 绑定每个循环项的数据
     */
    public abstract void bindItemViewHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 创建项的RecyclerView.ViewHolder实例
     */
    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the inflater built from the first context passed; later calls reuse it whatever
     * context they pass.
     */
    public final LayoutInflater getLayoutInflater(Context context) {
        LayoutInflater inflater = layoutInflater;
        if(null == inflater) {
            inflater = LayoutInflater.from(context);
            layoutInflater = inflater;
        }
        return inflater;
    }

    public final Function2<View, Integer, Unit> getItemClickListener() {
        // Unchecked cast that narrows the wildcard type stored by setItemClickListener.
        return (Function2<View, Integer, Unit>) itemClickListener;
    }

    /**
     * Does not notify the adapter, so the caller has to trigger the refresh.
     */
    public void setData(@NonNull List<? extends T> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public final void setItemClickListener(@Nullable Function2<? super View, ? super Integer, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDataAndNotify(@NonNull List<? extends T> data) {
        this.data.clear();
        this.data.addAll(data);
        // Signals a full refresh, because any item may have changed.
        notifyDataSetChanged();
    }

    public final ArrayList<T> getDataList() {
        return this.data;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final Function2<View, Integer, Boolean> getLongClickListener() {
        return (Function2<View, Integer, Boolean>) this.longClickListener;
    }

    public final void setLongClickListener(@Nullable Function2<? super View, ? super Integer, Boolean> longClickListener) {
        this.longClickListener = longClickListener;
    }
}
