package de.calnovan.images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Static loaders for classpath images under /resources/icons and /resources/images.
 */
public class ResourceImages {
	
	private ResourceImages() {
		throw new AssertionError();
	}

	public static ImageIcon loadIcon(String iconName) {
		BufferedImage img;
		try {
			img = ImageIO.read(ResourceImages.class.getResource("/resources/icons/"+iconName));
			return new ImageIcon(img);
		} catch (IOException e) {
			e.printStackTrace();
			// A read error is printed and gives null instead of an exception.
			return null;
		}
	}
	
	public static Image loadImage(String imageName) {
		BufferedImage img;
		try {
			img = ImageIO.read(ResourceImages.class.getResource("/resources/images/"+imageName));
			return img;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
