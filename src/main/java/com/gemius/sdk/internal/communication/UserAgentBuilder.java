/*
 * Builds once and caches a User-Agent made from optional app info, a fixed SDK product token and
 * the parenthesized part of the system WebView user agent. It also keeps the WebView agent's
 * leading token separately. The build runs on the main thread. getUserAgent calls it directly when
 * already on that thread; from other threads it posts the build and waits on lock.
 * getOriginalWebViewUAClient uses the same path.
 */
package com.gemius.sdk.internal.communication;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gemius.sdk.Config;
import com.gemius.sdk.internal.utils.AppContext;

import java.lang.reflect.Constructor;

public class UserAgentBuilder {
	private static Object lock = new Object();
    /**
     * Both caches are plain statics set only by getUserAgentMainThread; once userAgent is set,
     * every later call returns it.
     */
    private static String userAgent = null;
    private static String webViewUserAgent = null;
    
    @TargetApi(17)
    static class DefaultUserAgentHelper{
    	static String getDefaultUserAgent(Context context) {
    		// Called only when SDK_INT is at least 17, the level this call needs.
    		return WebSettings.getDefaultUserAgent(context);
    	}
    }
    
    /**
     * First tries the hidden WebSettings constructor through reflection with a null WebView. If
     * that throws, it falls back to creating a real WebView and reading its settings.
     */
    private static String fetchWebViewUserAgent(Context context) {
    	String ua;
    	try {
            Constructor<WebSettings> settingsCxtor = WebSettings.class
                    .getDeclaredConstructor(Context.class, WebView.class);
            settingsCxtor.setAccessible(true);
            try {
            	ua = settingsCxtor.newInstance(context, null)
                        .getUserAgentString();
            } finally {
                // Accessibility is reset even when construction throws.
                settingsCxtor.setAccessible(false);
            }
        } catch (Exception e) {
        	ua = new WebView(context).getSettings()
                    .getUserAgentString();
        }
    	
    	return ua;
    }
    
    public static String getOriginalWebViewUAClient() {
    	// Still null after the call if the build failed before the split; getUserAgent returns
    	// early once userAgent is cached and does not retry.
    	if (webViewUserAgent == null) {
    		getUserAgent();
    	}
    	return webViewUserAgent;
    }
    
    public static String getUserAgent() {
    	if (userAgent != null) {
    		return userAgent;
    	}
    	
    	if (Looper.myLooper() == Looper.getMainLooper()) {
    		// On the main thread the build runs directly; waiting here for a task posted to this
    		// same thread would block forever.
    		return getUserAgentMainThread();
    	} else {
    		Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    		mainLooperHandler.post(new Runnable() {
                @Override
                public final void run() {
                	// The runnable holds lock while building. A waiting thread therefore either
                	// finds userAgent already set before it waits or is woken by notifyAll.
                	synchronized (lock) {
                		getUserAgentMainThread();
                		lock.notifyAll();
					}
                }
            });
    		
    		//on background thread - wait for UI thread to set User-Agent
    		synchronized (lock) {
				if (userAgent != null) {
					return userAgent;
				}
				
				try {
					// An interrupt ends the wait, and userAgent may then still be null.
					lock.wait();
				} catch (InterruptedException e) {
				}
				return userAgent;
			}
    	}
    }
    
    public static String getUserAgentMainThread() {
    	if(userAgent != null)
    		return userAgent;
    	
    	Context context = AppContext.get();
    	// Assigned before the WebView lookup, so if the lookup fails the cached agent is still the
    	// SDK token plus any app info.
    	userAgent = "GemiusSDK/1.3.3 ";

        if(Config.getAppInfo() != null)
            userAgent = Config.getAppInfo()+ " " + userAgent;

    	try {
            String wvUA;
            // JELLY_BEAN_MR1 is API 17, the level DefaultUserAgentHelper needs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            	try {
            		wvUA = DefaultUserAgentHelper.getDefaultUserAgent(context);
            	} catch (Exception e) {
            		wvUA = fetchWebViewUserAgent(context);
                    e.printStackTrace();//log error
				}
            } else {
            	wvUA = fetchWebViewUserAgent(context);
            }
            
            // Splits at the first "(". The text before it, minus the space, becomes
            // webViewUserAgent, and the rest is appended. For "A/1 (B; C) D" this gives "A/1" and
            // appends "(B; C) D". Without a "(" the substring call throws, and the catch below
            // keeps the agent built so far.
            int screenNamePos = wvUA.indexOf("(");
            webViewUserAgent = wvUA.substring(0, screenNamePos - 1);
            userAgent += wvUA.substring(screenNamePos);
        } catch(Throwable th) {
        	th.printStackTrace();//log error
        }
    	return userAgent;
    }
}
