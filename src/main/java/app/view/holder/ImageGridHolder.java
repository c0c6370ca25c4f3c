/*
 * Turns a RecyclerView found inside a given view into a three-column image grid backed by the
 * items list of strings. Each cell loads its string through Glide into the view with id iv using
 * CircleCropTransform. Item clicks go to the listener passed in. The items list object is handed
 * to the adapter at construction, so callers must keep working with that same list.
 */
package app.view.holder;

import adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.moreface.R;

import app.ui.system.CircleCropTransform;
import f.b.b.g.b;

import java.util.ArrayList;
import java.util.List;

public class ImageGridHolder {
    public Context context;
    public RecyclerView recyclerView;
    public f.b.b.c_2 adapter;
    public b wrapperAdapter;
    public List<String> items;
    public ImageGridHolder(View view, int recyclerViewId, int adapterLayoutId, f.b.b.d_2.a itemClickListener) {
        this.recyclerView = view.findViewById(recyclerViewId);
        this.context = this.recyclerView.getContext();
        //初始化list
        this.items = new ArrayList<>();
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.recyclerView.getContext(), 3));
        this.adapter = new f.b.b.c_2(this.context, adapterLayoutId, this.items) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Items are cast to String, so the list may hold only strings.
                String str = (String) item;
                ImageView imageView = (ImageView) holder.getView(R.id.iv);
                f.e.a.f_2 request = Glide.with(ImageGridHolder.this.context).asDrawable();
                request.F = str;
                request.I = true;
                ((f.e.a.f_2) request.p(new CircleCropTransform(ImageGridHolder.this.context, 7), true)).x(imageView);
            }
        };
        this.adapter.d = itemClickListener;
        this.wrapperAdapter = new b(this.adapter);
        this.recyclerView.setAdapter(this.wrapperAdapter);
        this.recyclerView.setHasFixedSize(true);
    }
}
