/*
 * Downloads the full response body of a URL into a byte array, printing the stack trace and
 * returning null if any step fails.
 */
package support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

	public static byte[] fetchBytes(String url){
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.addRequestProperty("User-Agent", "Mozilla/5.0"); 
			urlConnection.connect();
			InputStream in = urlConnection.getInputStream();

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int nRead;
			byte[] data = new byte[1024];

			// Reads in chunks of up to 1024 bytes until read returns -1 at the end of the stream;
			// a short read writes only its nRead bytes.
			while ((nRead = in.read(data, 0, data.length)) != -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();

			return buffer.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
