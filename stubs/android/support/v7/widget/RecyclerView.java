// Stand-in for the support library's RecyclerView under its short member names: a scrolling list
// of the adapter's rows on the framework ListView. Inner a is the adapter (a() row count,
// a(ViewGroup, int) makes a holder, a(q, int) binds it); inner q is the holder (d() its row).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(final a adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                q holder = convertView == null ? adapter.a(parent, 0) : (q) convertView.getTag();
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class a {
        public abstract int a();

        public abstract q a(ViewGroup parent, int viewType);

        public abstract void a(q holder, int position);
    }

    public abstract static class q {
        public final View itemView;
        private int position;

        public q(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }
    }
}
