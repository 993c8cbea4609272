package com.obrolix.malaysia.server;

public class ServerSettings
{
    public static final String TAG = ServerSettings.class.getSimpleName();
    
    /**
     * Plain-HTTP endpoints. Each API path sits under API_ROOT. Appending JSON_SUFFIX asks for a
     * JSON response, as ProgramController does for a single service.
     */
    public static final String HOST      =  "http://api-epg.astro.com.my";
    public static final String API_ROOT  =  "http://api-epg.astro.com.my/api/";
    
    public static final String SERVICE_API      =  "http://api-epg.astro.com.my/api/service";
    public static final String SERVICES_API     =  "http://api-epg.astro.com.my/api/services";
    public static final String ALL_CHANNELS_API =  "http://api-epg.astro.com.my/api/channels/allchannels";
    public static final String EVENT_API        =  "http://api-epg.astro.com.my/api/event";
    public static final String JSON_SUFFIX      =  "?format=json";
}
