package app.face.listener;

import android.content.Context;
import android.widget.ImageView;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AlbumActivity;
import com.selvivex.moreface.R;

import java.util.List;

import app.ui.base.BaseActivity;
import app.ui.system.CircleCropTransform;

public class AlbumAdapter extends f.b.b.c_2 {
    public final AlbumActivity activity;

    public AlbumAdapter(AlbumActivity albumActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = albumActivity;
    }

    @Override // f.b.b.c_2
    public void b(f.b.b.e.c_2 viewHolder, Object obj, int i) {
        AVObject avObject = (AVObject) obj;
        // Loads imgUrl, with pic_no as placeholder.
        f.e.a.o.a request = f.e.a.c_2.d(e).n(avObject.getString("imgUrl")).a(f.e.a.o.e_2.u(R.drawable.pic_no));
        float borderWidth = CircleCropTransform.borderWidth;
        BaseActivity baseActivity = this.activity;
        int itemSize = AlbumActivity.itemSize;
        Context appContext = baseActivity.appContext;
        ((f.e.a.f_2) request.p(new CircleCropTransform(appContext, 5), true)).x((ImageView) viewHolder.b(R.id.iv));
        // The delete listener captures position i, so a fresh one is set on every bind to keep it
        // current.
        viewHolder.b(R.id.del_iv).setOnClickListener(new AlbumDeleteClickListener(this, i));
    }
}
