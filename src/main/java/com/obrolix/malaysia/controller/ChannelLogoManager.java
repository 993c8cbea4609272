/*
 * Builds a channel logo URL from a channel number; for channel 123, the image path ends in 123.png
 * and the width is 150.
 */
package com.obrolix.malaysia.controller;

import com.obrolix.malaysia.server.ServerSettings;

public class ChannelLogoManager {

	
	public static final int LOGO_WIDTH = 150;
	public static String createUrl(int channel_number){
		String url = ServerSettings.LOGO_HOST + "/DesktopModules/PackFlashPublish/Resources/handlers/imageResize.ashx?image=/tvguide/images/epg/channellogo/"+channel_number+".png&width="+LOGO_WIDTH;
		return url;
		
	}
}
