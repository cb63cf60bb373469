// Stands in for GeneralPlus GPCamDemo's FileViewController: shows one camera file, fetching it first when it is not local.
package generalplus.com.GPCamDemo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import generalplus.com.GPCamLib.CamWrapper;

/**
 * Extras: FileFlag (2 picture, 1 video), FileIndex (the camera's index), FilePath (local copy),
 * FileURL and FileTime.
 */
public class FileViewController extends Activity {
    private boolean isPicture;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            byte[] data = b.getByteArray("Data");
            // Raw data done: [0]=1, [1..2] index, [3..4] path length, path.
            if (b.getInt("CmdType") == 2 && b.getInt("CmdMode") == 3 && b.getInt("CmdID") == 5
                    && data != null && data.length > 5 && data[0] == 1) {
                int length = (data[3] & 0xFF) | (data[4] & 0xFF) << 8;
                show(new String(data, 5, Math.min(length, data.length - 5), StandardCharsets.UTF_8));
            } else if (b.getInt("CmdType") == 3) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        isPicture = extras.getInt("FileFlag") == 2;
        String path = extras.getString("FilePath", "");
        if (new File(path).exists()) {
            show(path);
        } else {
            CamWrapper.getComWrapperInstance().SetViewHandler(handler, 1);
            CamWrapper.getComWrapperInstance().GPCamSendGetFileRawdata(extras.getInt("FileIndex"));
        }
    }

    private void show(String path) {
        if (isPicture) {
            ImageView image = new ImageView(this);
            try {
                byte[] jpeg = Files.readAllBytes(new File(path).toPath());
                image.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            } catch (IOException e) {
                finish();
            }
            setContentView(image);
        } else {
            VideoView video = new VideoView(this);
            setContentView(video);
            video.setMediaController(new MediaController(this));
            video.setVideoPath(path);
            video.start();
        }
    }
}
