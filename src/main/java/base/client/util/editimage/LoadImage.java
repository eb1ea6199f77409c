package base.client.util.editimage;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class LoadImage {

	/**
	 * Lets the user choose an image file and reads it completely, so its width and height are
	 * known at once. Cancel, or a file that cannot be read as an image, gives null.
	 */
	static Image loadAnyImage() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Image (*.jpg, *.jpeg, *.png, *.gif, *.bmp)",
				"jpg", "jpeg", "png", "gif", "bmp"));
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			return null;
		}

		try {
			// read returns null when no reader understands the file.
			return ImageIO.read(chooser.getSelectedFile());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
