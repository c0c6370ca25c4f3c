/*
 * Stand-in for the LeanCloud chat kit: a button that plays a voice message from its path.
 */
package cn.leancloud.chatkit.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LCIMPlayButton extends AppCompatTextView {
    private String path;
    private MediaPlayer player;

    public LCIMPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("▶");
        setOnClickListener(v -> toggle());
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    private void toggle() {
        if (player != null) {
            player.release();
            player = null;
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> toggle());
            player.prepareAsync();
            player.setOnPreparedListener(MediaPlayer::start);
        } catch (Exception e) {
            player = null;
        }
    }
}
