package com.raldarel.browser.media;

import java.io.File;

public class TypeUtil {

	public static int getTypeByPath(String path) {
		int i = Contants.TYPE_UNABLE;
		if (path != null && !"".equals(path)) {
			File file = new File(path);
			String head = file.getName();

			// Video suffixes are tested before audio ones.
			if (head.endsWith(".avi") || head.endsWith(".rm")
					|| head.endsWith(".rmvb") || head.endsWith(".mpeg")
					|| head.endsWith(".mpg") || head.endsWith(".mpe")
					|| head.endsWith(".divx") || head.endsWith(".dat")
					|| head.endsWith(".mov") || head.endsWith(".qt")
					|| head.endsWith(".asf") || head.endsWith(".wmv")
					|| head.endsWith(".mp4") || head.endsWith(".mkv")
					|| head.endsWith(".vob") || head.endsWith(".3gp")
					|| head.endsWith(".3g2") || head.endsWith(".flv")) {
				i = Contants.TYPE_VIDEO;
			} else if (head.endsWith(".mp3") || head.endsWith(".mp1")
					|| head.endsWith(".mp2") || head.endsWith(".cmf")
					|| head.endsWith("cda") || head.endsWith(".mid")
					|| head.endsWith(".rmi") || head.endsWith(".wav")
					|| head.endsWith(".vqf") || head.endsWith(".ra")
					|| head.endsWith(".ram") || head.endsWith(".asx")
					|| head.endsWith(".wma") || head.endsWith(".wax")) {
				i = Contants.TYPE_AUDIO;
			}
		}
		return i;
	}

}
