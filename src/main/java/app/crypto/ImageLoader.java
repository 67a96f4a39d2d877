package app.crypto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmemex.player.R;

/**
 * Puts pictures into ImageViews: resource images, a frame of a video, a file or content URI, and
 * the cover art embedded in an audio file.
 */
public final class ImageLoader {

    public static void load(Context context, ImageView view, int res) {
        Glide.with(context).load(res).into(view);
    }

    public static void display(Context context, ImageView view, int res) {
        load(context, view, res);
    }

    public static void loadResource(Context context, ImageView view, int res) {
        load(context, view, res);
    }

    public static void setImage(ImageView view, int res) {
        view.setImageResource(res);
    }

    public static void loadImage(ImageView view, int res) {
        view.setImageResource(res);
    }

    /** A frame at the start of the video, from a path or a content URI. */
    public static void loadThumbnail(Context context, String pathOrUri, ImageView view) {
        Glide.with(context).load(toModel(pathOrUri)).apply(RequestOptions.frameOf(0)).into(view);
    }

    public static void loadVideoThumb(Context context, String pathOrUri, ImageView view) {
        loadThumbnail(context, pathOrUri, view);
    }

    public static void loadImage(Context context, ImageView view, String pathOrUri) {
        Glide.with(context).load(toModel(pathOrUri)).into(view);
    }

    /** The embedded cover art of an audio file, or the music placeholder when it has none. */
    public static void loadAudioThumb(Context context, ImageView view, String pathOrUri) {
        Bitmap cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (pathOrUri.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(pathOrUri));
            } else {
                retriever.setDataSource(pathOrUri);
            }
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (RuntimeException e) {
            cover = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (cover != null) {
            Glide.with(context).load(cover).into(view);
        } else {
            load(context, view, R.mipmap.ic_music);
        }
    }

    private static Object toModel(String pathOrUri) {
        return pathOrUri != null && pathOrUri.startsWith("content://") ? Uri.parse(pathOrUri) : pathOrUri;
    }
}
