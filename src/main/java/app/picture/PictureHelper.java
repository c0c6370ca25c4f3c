/*
 * Exposes one shared PictureLauncher through a static field for opening picture previews and
 * pickers.
 */
package app.picture;

public class PictureHelper {

    public static final PictureLauncher launcher = new PictureLauncher();

}
