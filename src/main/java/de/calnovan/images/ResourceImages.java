/*
 * Reads images packaged under resources on the classpath, icons from the icons folder wrapped as
 * ImageIcon and other images as plain Image.
 */
package de.calnovan.images;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ResourceImages {
	
	private ResourceImages() {
		throw new AssertionError();
	}

	public static ImageIcon loadIcon(String iconName) {
		try {
			return new ImageIcon(ImageIO.read(ResourceImages.class.getResource("/resources/icons/"+iconName)));
		} catch (IOException e) {
			// A read error is printed and turned into a null result.
			e.printStackTrace();
			return null;
		}
	}
	
	public static Image loadImage(String imageName) {
		try {
			return ImageIO.read(ResourceImages.class.getResource("/resources/images/"+imageName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
