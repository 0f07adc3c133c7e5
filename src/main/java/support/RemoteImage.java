/*
 * Shows a remote image through a drawable that is usable at once. The constructor makes a blank
 * texture of the given size, wraps it in a region and starts a thread that downloads and decodes
 * the image. The worker copies the decoded pixels into a power-of-two pixmap and posts it to the
 * application thread. There the pixels are loaded into the same texture, and the region is reset
 * to the image's own size.
 */
package support;

import ui.WidgetFactory;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class RemoteImage {
	public TextureRegionDrawable drawable;
	private Texture texture;

	public RemoteImage(final String url, final int width, final int height) {
		texture = WidgetFactory.createBlankRegion(width, height).getTexture();
		drawable = new TextureRegionDrawable(new TextureRegion(texture, 0, 0, width, height));
		// Only downloading and decoding run on this thread; the texture upload is posted back,
		// since GL calls must run on the render thread.
		new Thread(() -> decodeAsync(url)).start();
	}

	private void applyTexture(Pixmap pixmap, int width, int height) {
		Texture upload = new Texture(pixmap);
		texture.load(upload.getTextureData());
		// Once texture holds the pixels, the temporary texture and the padded copy are released.
		upload.dispose();
		pixmap.dispose();
		drawable.getRegion().setRegion(0, 0, width, height);
	}

	private void decodeAsync(String url) {
		try{
			byte[] data = Downloader.fetchBytes(url);
			if(data != null){
				Pixmap pixmap = new Pixmap(data, 0, data.length); 
				
				int originalWidth = pixmap.getWidth();
				int originalHeight = pixmap.getHeight();
				
				// Copy the image into a pixmap with power-of-two dimensions
				int paddedWidth = MathUtils.nextPowerOfTwo(pixmap.getWidth());
				// For example, a 300x200 image goes into a 512x256 pixmap, and the region later
				// shows only its 300x200 corner.
				int paddedHeight = MathUtils.nextPowerOfTwo(pixmap.getHeight());

				Pixmap padded = new Pixmap(paddedWidth, paddedHeight, pixmap.getFormat());
				padded.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
				
				pixmap.dispose();
				
				// The padded pixmap is handed over to applyTexture, which disposes of it after the
				// upload.
				Gdx.app.postRunnable(() -> applyTexture(padded, originalWidth, originalHeight));
			}
		}catch(Exception e){}
	}
}
