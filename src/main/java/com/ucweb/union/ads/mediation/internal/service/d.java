/*
 * Gates ad mediation on a ready state. a(params) stores the parameter collection, then either
 * marks the service ready at once when the model's a(h) returns true, or waits for the network
 * through a NetworkStateReceiver and keeps a request thread in e. That thread sends a signed
 * request, submits a task built from the returned sdk_params, waits for it, and sends message 1 to
 * the handler on success or 2 on any failure. a() sets ready and fires every queued listener and
 * callback once. b(extra) picks the adapter list.
 */
package com.ucweb.union.ads.mediation.internal.service;

import android.os.Handler;

import com.ucweb.union.ads.mediation.NetworkStateReceiver;
import com.ucweb.union.base.util.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class d
{
    static final String c = d.class.getSimpleName();
    
    NetworkStateReceiver networkStateReceiver;
    
    a e;
    
    ArrayList<c> readyCallbacks;
    
    ArrayList<b> readyListeners;
    
    /**
     * new Handler(callback) binds to the looper of the thread that constructs d, so that thread
     * needs one; messages sent from the request thread are delivered there, to e(this).
     */
    private Handler handler;
    
    /**
     * Parameter collection from a(params), read at key 101 as pub and passed on to the model and
     * the task.
     */
    private com.ucweb.union.base.collection.a h;
    
    private boolean ready;
    
    /**
     * Cleared by a(params); when set, b(extra) returns only the single "union" adapter.
     */
    boolean g;
    
    public d()
    {
        super();
        this.ready = false;
        this.g = false;
        this.handler =
                new Handler(new e(this));
    }
    
    public final void a(com.ucweb.union.base.collection.a params) throws com.ucweb.union.ads.mediation.internal.service.b
    {
        // h is stored before the null check, so a null argument also replaces any earlier value
        // before b is thrown.
        this.h = params;
        
        if (this.h == null)
        {
            throw new com.ucweb.union.ads.mediation.internal.service.b("Pub is required parameter...");
        }
        
        this.g = false;
        
        if (com.ucweb.union.base.pattern.a.a(com.ucweb.union.ads
                .mediation.internal.model.a.class).a(this.h))
        {
            this.a();
        }
        else
        {
            // Not ready yet: a receiver is bound, the request thread is kept in e, f(this) is
            // registered for network availability, and a connection check is run at once.
            this.networkStateReceiver = new NetworkStateReceiver();
            this.networkStateReceiver.bind(com.ucweb.union
                    .base.component.b.a);
            e = new a();
            networkStateReceiver.setOnNetworkAvailableListener(new f(this));
            this.networkStateReceiver.checkConnectionOnDemand(com.ucweb.union
                    .base.component.b.a);
        }
    }
    
    /**
     * Listeners are run before callbacks; each list is cleared after its loop, so an entry fires
     * once per call. Lists still null are skipped.
     */
    protected final void a()
    {
    	this.ready = true;
    	
        if (this.readyListeners != null)
        {
            for (int i = 0; i < this.readyListeners.size(); i++)
            {
                this.readyListeners.get(i).a();
            }
            
            this.readyListeners.clear();
        }
        
        if (this.readyCallbacks != null)
        {
            for (int i = 0; i < this.readyCallbacks.size(); i++)
            {
                this.readyCallbacks.get(i).a();
            }
            
            this.readyCallbacks.clear();
        }
    }
    
    /**
     * Returns a new, non-null list each time. When g is set it holds one adapter named "union"
     * with extra's key 101 value (empty by default); otherwise it holds whatever the model returns
     * for h, and a null result gives an empty list.
     */
    public final ArrayList<com.ucweb.union.ads.mediation.internal.a>
        b(com.ucweb.union.base.collection.a extra)
    {
        ArrayList<com.ucweb.union.ads.mediation.
                internal.a> adapterArrayList = new ArrayList<>();
        
        if (this.g)
        {
        	adapterArrayList.add(com.ucweb.union
                    .ads.mediation.internal.service.a.a(
                            "union", com.ucweb.union.base
                                    .collection.a.a(extra, 101,
                                            ""), 1, 0, 0));
        }
        else
        {
            Collection<com.ucweb.union.ads.mediation
                    .internal.a> adapters = com.ucweb.union.base
                    .pattern.a.a(com.ucweb.union.ads.mediation.
                            internal.model.a.class).b(this.h);
            
            if (adapters != null)
            {
                adapterArrayList.addAll(adapters);
            }
        }
        
        return adapterArrayList;
    }
    
    final class a extends Thread
    {
        /**
         * The constructor is private, so only d builds this thread.
         */
        private a()
        {
        }
        
        @Override
        public final void run()
        {
            super.run();
            
            try
            {
                String host = "https://admaster.union.ucweb.com";
                String path = "/index.php";
                Map parameters = new HashMap();
                // A null h throws here; the outer catch turns that into message 2.
                String
                    pub = d.this.h.a(101, "");
                String version_code = String.valueOf(com.ucweb.union
                        .base.a.a);
                String device_id = com.ucweb.union
                    .ads.base.util.a.c();
                Long
                    timestamp = Long.valueOf(System.
                        currentTimeMillis());
                // request signature: tail of the hash over pub, salt and timestamp
                String vcode = com.ucweb.union
                        .base.util.f.a(pub +
                                        "YOUR_SIGNING_SALT" +
                                        timestamp.toString())
                        .substring(26).toUpperCase();
                
                parameters.put("service", "MediationService");
                // pub is sent as an empty string whenever i.a(pub) returns true; device_id below
                // is handled the same way.
                parameters.put("pub", i.a(pub) ?
                    "" : pub);
                parameters.put("android_versioncode", "120");
                parameters.put("android_versioncode",
                    version_code);
                parameters.put(
                    "device_id",
                    i.a(device_id) ?
                            "" : device_id);
                parameters.put("timestamp",
                    timestamp.toString());
                parameters.put("vcode", vcode);
                String
                    retStr = com.ucweb.union.ads
                        .mediation.internal.util.a.a(host, path,
                                parameters);
                
                try
                {
                    JSONObject jsonObject = new JSONObject(retStr);
                    
                    // optInt gives 0 for a missing ret_code, so only an explicit 1 counts as
                    // success.
                    if (jsonObject.optInt("ret_code") == 1)
                    {
                        JSONObject
                            jsonObj = jsonObject.optJSONObject("sdk_params");
                        com.ucweb.union.ads.mediation.internal.model.a
                            aModel = com.ucweb.union.base.pattern.a.a(com.ucweb
                                .union.ads.mediation.internal.model.a.class);
                        
                        com.ucweb.union.ads.mediation
                            .internal.model.d task =
                                new com.ucweb.union
                                    .ads.mediation.internal.model.d(aModel,
                                        jsonObj,
                                        d
                                            .this
                                            .h);
                        Future future = com.ucweb.union
                                .ads.mediation.internal.model
                                .a.a_4.submit(task);
                                
                        try
                        {
                            // The thread blocks until the task ends, so message 1 is sent only
                            // after the task has finished. A failure or interrupt while waiting is
                            // rethrown to the outer catch.
                            future.get();
                        }
                        catch (InterruptedException | ExecutionException e)
                        {
                            throw e;
                        }
                        
                        d.this.handler.sendEmptyMessage(
                                1);
                    }
                    else
                    {
                        // get("msg") throws JSONException if msg is absent, and the catch below
                        // handles that case too.
                        throw new com.ucweb.union.ads.mediation.internal.service.b(
                                "Auth Error:" + jsonObject.get("msg"));
                    }
                }
                catch (JSONException | com.ucweb.union.ads.mediation.internal.service.b e)
                {
                    // Bad JSON or an auth error is logged and reported as message 2; no exception
                    // leaves run.
                    e.printStackTrace();
                    d.this.handler
                            .sendEmptyMessage(2);
                }
            }
            catch (Exception e)
            {
                // Any other failure, including those rethrown from waiting, also sends message 2,
                // so each run sends exactly one message.
                e.printStackTrace();
                d.this.handler
                    .sendEmptyMessage(2);
            }
        }
    }
    
    /**
     * Listener type whose a() is called from d.a() when the service becomes ready.
     */
    public interface b
    {
        void a();
    }
}
