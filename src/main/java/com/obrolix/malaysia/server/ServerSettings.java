package com.obrolix.malaysia.server;

public class ServerSettings
{
    public static final String TAG = ServerSettings.class.getSimpleName();
    
    /**
     * JVM system property naming one host (such as "http://127.0.0.1:18089") that then serves the
     * channel list, the schedules and the logos. Unset, the hosts below stay.
     */
    public static final String HOST_PROPERTY = "tvguide.epg.host";
    
    /**
     * Plain-HTTP endpoints. Each API path sits under API_ROOT. Appending JSON_SUFFIX asks for a
     * JSON response, as ProgramController does for a single service.
     */
    public static final String HOST      =  System.getProperty(HOST_PROPERTY, "http://api-epg.astro.com.my");
    public static final String API_ROOT  =  HOST + "/api/";
    
    public static final String SERVICE_API      =  API_ROOT + "service";
    public static final String SERVICES_API     =  API_ROOT + "services";
    public static final String ALL_CHANNELS_API =  API_ROOT + "channels/allchannels";
    public static final String EVENT_API        =  API_ROOT + "event";
    public static final String JSON_SUFFIX      =  "?format=json";
    
    /**
     * Host of the channel logos that ChannelLogoManager builds.
     */
    public static final String LOGO_HOST = System.getProperty(HOST_PROPERTY, "http://www.astro.com.my");
}
