/*
 * Subclass of ResolverInterface whose onCreate just defers to the parent. Its static getInstance
 * builds one plain ResolverInterface on the first call, caches it in a static field and returns
 * that same object on every later call.
 */
package com.obrolix.malaysia.database;

public class ResolverInterfaceHardcode extends ResolverInterface
{
    private static final String TAG = ResolverInterfaceHardcode.class.getSimpleName();
    
    private static ResolverInterface resolverInterface;
    
    public static ResolverInterface getInstance()
    {
        if (resolverInterface == null)
        {
            resolverInterface = new ResolverInterface();
        }
        
        return resolverInterface;
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        
    }
}
