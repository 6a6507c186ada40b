package lorlaBex;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Encodes an image as base64 text.
 */
public class ImageToBase64 {

	private String imageErrorMessage = "";

	/**
	 * @param input: the image
	 * @param format: the image format to write, such as png
	 * @return the image written in that format, base64-encoded, or "" on failure
	 */
	public String convertImage(InputStream input, String format) {
		try {
			BufferedImage image = ImageIO.read(input);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (image == null || !ImageIO.write(image, format, out)) {
				throw new IOException("no reader for the image or no writer for " + format);
			}
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (IOException e) {
			imageErrorMessage = imageErrorMessage.concat("\nError: the chart could not be encoded: " + e.getMessage());
			return "";
		}
	}

	public String getImageErrorMessage() {
		return imageErrorMessage;
	}
}
