package app.face.listener;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvivex.facetedlife.page.UpLoderPicActivity;
import com.selvivex.moreface.R;

import java.util.List;

import app.picture.PictureHelper;
import app.ui.system.CircleCropTransform;

public class UploadPicAdapter extends f.b.b.c_2 {
    public final UpLoderPicActivity activity;

    public UploadPicAdapter(UpLoderPicActivity upLoderPicActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = upLoderPicActivity;
    }

    @Override // f.b.b.c_2
    public void b(f.b.b.e.c_2 viewHolder, Object obj, int i) {
        f.i.a.a.h1.a picItem = (f.i.a.a.h1.a) obj;
        ImageView imageView = (ImageView) viewHolder.b(R.id.iv);
        // Each cell is sized from the activity, itemWidth wide and gridItemSize high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(new LinearLayout.LayoutParams(this.activity.itemWidth, this.activity.gridItemSize)));
        imageView.setLayoutParams(layoutParams);
        String mediaPath = PictureHelper.launcher.getMediaPath(picItem);
        f.e.a.f_2 request;
        // An entry whose path is defImg gets the camera icon.
        if (mediaPath.equals("defImg")) {
            request = f.e.a.c_2.d(e).m(R.drawable.camera_ico).a(f.e.a.o.e_2.u(R.drawable.camera_ico));
        } else {
            f.e.a.f_2 imageRequest = f.e.a.c_2.d(e).k();
            imageRequest.F = mediaPath;
            imageRequest.I = true;
            request = (f.e.a.f_2) imageRequest.a(f.e.a.o.e_2.u(R.drawable.pic_no)).p(new CircleCropTransform(this.activity.appContext, 5), true);
        }
        request.x(imageView);
    }
}
