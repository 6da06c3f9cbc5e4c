/*
 * Combines many unrelated helpers behind one class, and the int kind chosen by the constructor
 * decides which of them an instance serves. The three shared fields owner, state and flag are
 * reinterpreted per kind: a lock and listener queue, a lifecycle tracker, a request set and
 * pending list, a saved-state registry, a transport and its subchannel, or an app Context for ads,
 * downloads and form building. Several groups use flag as a one-shot or in-progress marker, so
 * callers must keep to each group's call order. Mixing methods from different groups on one
 * instance fails with ClassCastException, because every method casts owner and state to the type
 * its own group expects.
 */
package app.task2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.media3.common.util.Util;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.Fx;
import com.google.android.gms.internal.ads.K3_2;
import com.google.android.gms.internal.ads.Lv;
import com.google.android.gms.internal.ads.Mv;
import com.google.android.gms.internal.ads.Rm;
import com.google.android.gms.internal.ads.S5_2;
import com.google.android.gms.internal.ads.Sm;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.s5_2;
import com.google.android.gms.internal.ads.t5_2;
import com.google.android.gms.internal.ads.yc;
import com.bumptech.glide.request.Request;
import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import B8.E_2;
import B8.X0_2;
import B8.o0_2;
import B8.p0_2;
import B8.r0_2;
import B8.u0_2;

import mellelor.universal.R;
import mellelor.universal.activity.DownloadService;

import player.ui.ActionListener;
import callbacks.EpisodeSelectCallback;
import config.AppConstants;
import database.Database;
import data.InterstitialCallback;
import data.RewardedCallback;
import interstitial.InterstitialAdManager;
import listeners.CompletionListener;
import model.DownloadItem;
import rewarded.RewardedAdManager;
import utils.AppUtils;

public final class ApiClient implements X0_2, FutureCallback<Object>, Lv {
    // Selects which of the combined behaviours this instance serves.
    public final int kind;
    /**
     * Meaning depends on kind: a lock object, Context, request Set, type Map, registry owner,
     * connection or listener; several methods synchronize on it, so it must not be replaced while
     * they run.
     */
    public Object owner;
    /**
     * Meaning depends on kind: a queue, tracker, pending list, registry, subchannel, future,
     * receiver or callback; lazily created by some methods under the owner lock.
     */
    public Object state;
    /**
     * Reused per kind as a once-only guard (errors, lifecycle registration), a drain-in-progress
     * marker, the paused state, receiver registration, or shutdown-seen.
     */
    public boolean flag;

    /**
     * Sends at most one error per instance; later calls return early because flag stays true after
     * the first. The message names field a of the Rm held in owner, e.g. code 3 gives "Error from:
     * <a>, code: 3".
     */
    public synchronized void reportError(int i) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String str = "Error from: " + ((Rm) this.owner).a + ", code: " + i;
        v3.u0_2 adError = new v3.u0_2(i, str, "undefined", null, null);
        sendAdError(adError);
    }

    /**
     * Lazily creates the queue under the owner lock, so listeners added before the first drain are
     * kept; they run on a later notifyListeners call.
     */
    public void addListener(q4.l_2 listener) {
        synchronized (this.owner) {
            if (((ArrayDeque) this.state) == null) {
                this.state = new ArrayDeque();
            }
            ((ArrayDeque) this.state).add(listener);
        }
    }

    /**
     * Returns null until addCallback or registerLifecycle has created the tracker; otherwise it
     * returns the Application stored by registerLifecycle, which may still be null.
     */
    public Application getApplication() {
        Application application;
        synchronized (this.owner) {
            s5_2 tracker = (s5_2) this.state;
            if (tracker == null) {
                return null;
            }
            application = tracker.E;
        }
        return application;
    }

    /**
     * Drains the queue with flag marking a drain in progress: a nested or concurrent call returns
     * at once, and listeners it added are picked up by the running loop. Nothing happens while the
     * queue was never created.
     */
    public void notifyListeners(q4.m_2 task) {
        synchronized (this.owner) {
            if (((ArrayDeque) this.state) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        while (true) {
            q4.l_2 listener;
            synchronized (this.owner) {
                listener = (q4.l_2) ((ArrayDeque) this.state).poll();
                if (listener == null) {
                    // Cleared under the same lock as the empty poll, so a listener added just
                    // afterwards is not lost; the next call drains it.
                    this.flag = false;
                    return;
                }
            }
            // Invoked outside the lock, so a listener may call addListener without deadlocking.
            listener.b(task);
        }
    }

    /**
     * Same one-shot guard as reportError, but forwards a caller-built error unchanged.
     */
    public synchronized void failOnce(v3.u0_2 adError) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        sendAdError(adError);
    }

    /**
     * A null message falls back to the same "Error from: ..., code: ..." text as reportError; a
     * non-null one is used as given.
     */
    public synchronized void failWithMessage(int i, String str) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        if (str == null) {
            str = "Error from: " + ((Rm) this.owner).a + ", code: " + i;
        }
        v3.u0_2 adError = new v3.u0_2(i, str, "undefined", null, null);
        sendAdError(adError);
    }

    /**
     * Creates the tracker on first use, so callbacks can be registered before registerLifecycle
     * has run.
     */
    public void addCallback(t5_2 callback) {
        synchronized (this.owner) {
            if (((s5_2) this.state) == null) {
                this.state = new s5_2();
            }
            ((s5_2) this.state).a(callback);
        }
    }

    public synchronized void stop() {
        ((rd) this.state).b(null);
    }

    /**
     * Runs its body at most once per instance, guarded by flag under the owner lock. The tracker
     * is registered with the Application only if its own L marker is unset, so one tracker is
     * never registered twice.
     */
    public void registerLifecycle(Context context) {
        synchronized (this.owner) {
            if (this.flag) {
                return;
            }
            // Some contexts return null here; the given context is then tried as the Application
            // itself.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            Application application;
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
            } else {
                application = null;
            }
            // A non-Application context logs and returns without setting flag, so a later call
            // with a proper context can still register.
            if (application == null) {
                z3.g.i("Can not cast Context to Application");
                return;
            }
            if (((s5_2) this.state) == null) {
                this.state = new s5_2();
            }
            s5_2 tracker = (s5_2) this.state;
            if (!tracker.L) {
                application.registerActivityLifecycleCallbacks(tracker);
                if (context instanceof Activity) {
                    // Seeds the tracker with the current Activity, since lifecycle callbacks only
                    // report activities created or resumed after registration.
                    tracker.c((Activity) context);
                }
                tracker.E = application;
                tracker.M = (Long) v3.r_2.d.c.a(f7_2.N0);
                tracker.L = true;
            }
            // Set even when the tracker was already registered, so this instance does not retry.
            this.flag = true;
        }
    }

    /**
     * No-op before the tracker exists, so removing a callback that was never added is harmless.
     */
    public void removeCallback(t5_2 callback) {
        synchronized (this.owner) {
            s5_2 tracker = (s5_2) this.state;
            if (tracker != null) {
                tracker.b(callback);
            }
        }
    }

    /**
     * Wraps the error with value 3 when the boolean setting read under key f7_2.a5 is true,
     * otherwise with 1, and hands it to the rd held in state.
     */
    public synchronized void sendAdError(v3.u0_2 adError) {
        Sm sm;
        int i;
        if (true == ((Boolean) v3.r_2.d.c.a(f7_2.a5)).booleanValue()) {
            i = 3;
        } else {
            i = 1;
        }
        sm = new Sm(i, adError);
        ((rd) this.state).c(sm);
    }

    /**
     * Marks the jr result with p(true), passes it to the nr listener, and calls h() on it only
     * when this instance was built with flag true.
     */
    @Override
    public void b(Object obj) {
        jr result = (jr) this.state;
        result.p(true);
        nr listener = (nr) this.owner;
        listener.a(result);
        if (this.flag) {
            listener.h();
        }
    }

    /**
     * A null request counts as cancelled. set.remove runs before the list removal, so both
     * collections are always cleared. clear() is called only if the request was in either.
     */
    public boolean cancelTask(Request request) {
        if (request == null) {
            return true;
        }
        Set set = (Set) this.owner;
        boolean removedFromSet = set.remove(request);
        boolean removed = ((ArrayList) this.state).remove(request) || removedFromSet;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    @Override
    public void onSuccess(Object obj) {
        D1.r_2 result = (D1.r_2) obj;
        D1.B_2 controller = ((D1.S_2) this.state).g;
        Handler handler = controller.k;
        D1.L_2 callback = new D1.L_2(this, result, this.flag);
        Util.postOrRun(handler, new B6.k_2(controller, (D1.q_2) this.owner, callback));
    }

    /**
     * Stores the file under a temp folder in the app's external files directory. It starts
     * DownloadService only when the database reports the item as not yet present, otherwise it
     * shows a toast.
     */
    public void startDownload(DownloadItem downloadItem) {
        Context context;
        context = (Context) this.owner;
        File file = new File(context.getExternalFilesDir("").getAbsolutePath() + File.separator + "/temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        Random random = new Random();
        String millis = String.valueOf(System.currentTimeMillis());
        // The name is a random number below 999999 followed by five digits of the current millis,
        // with the last digit dropped: millis "987654321" takes substring(3, 8) = "65432", so
        // random 42 gives "4265432" plus the extension.
        String prefix = random.nextInt(999999) + millis.substring(millis.length() - 6, millis.length() - 1);
        File tempFile = new File(file, new StringBuilder(prefix).append(AppUtils.getFileExtension(downloadItem.container)).toString());
        Boolean bool = Boolean.FALSE;
        Database database = new Database(context);
        Boolean exists = database.exists(downloadItem.name, AppUtils.getFileExtension(downloadItem.container));
        // Only an explicit FALSE proceeds; a null result from exists goes to the toast like TRUE
        // does.
        if (bool.equals(exists)) {
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }
            // An empty download list sends the START action, a non-empty one sends ADD; both
            // intents carry the same extras.
            if (bool.equals(Boolean.valueOf(!DownloadService.downloadList.isEmpty()))) {
                Intent intent = new Intent(context, DownloadService.class);
                intent.setAction("com.mydownload.action.START");
                intent.putExtra("downloadUrl", downloadItem.videoUrl);
                intent.putExtra("file_path", file.toString());
                intent.putExtra("file_name", tempFile.getName());
                intent.putExtra("file_container", AppUtils.getFileExtension(downloadItem.container));
                intent.putExtra("item", downloadItem);
                context.startService(intent);
                return;
            }
            Intent intent2 = new Intent(context, DownloadService.class);
            intent2.setAction("com.mydownload.action.ADD");
            intent2.putExtra("downloadUrl", downloadItem.videoUrl);
            intent2.putExtra("file_path", file.toString());
            intent2.putExtra("file_name", tempFile.getName());
            intent2.putExtra("file_container", AppUtils.getFileExtension(downloadItem.container));
            intent2.putExtra("item", downloadItem);
            context.startService(intent2);
            return;
        }
        Toast.makeText(context, context.getResources().getString(R.string.app_toast_provider_no_access), Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks an instance creator by trying strategies in a fixed order: EnumSet or EnumMap, then a
     * no-args constructor, then default collection or map types. Interfaces and abstract classes
     * get an error creator, and any other type gets the flag-controlled fallback. A map entry for
     * either the full type or the raw class makes it throw ClassCastException.
     */
    public U5.l_2 createInstanceCreator(W5.a_2 typeToken) {
        Type type = typeToken.b;
        Class rawType = typeToken.a;

        Map map = (Map) this.owner;
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        if (map.get(rawType) != null) {
            throw new ClassCastException();
        }
        U5.l_2 creator = null;
        // Handled before the constructor lookup because EnumSet and EnumMap need the element or
        // key type from the full type.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            creator = new L9.K_2(23, type);
        } else if (rawType == EnumMap.class) {
            creator = new T0.v_2(3, type);
        }
        if (creator != null) {
            return creator;
        }

        U5.l_2 creator2 = null;
        U5.d_2.f((List) this.state);
        // Abstract classes skip the constructor lookup, since a constructor could not create them.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                Constructor declaredConstructor = rawType.getDeclaredConstructor(new Class[0]);
                i2.a_2 helper = V5.c_2.a;
                String string = null;
                try {
                    declaredConstructor.setAccessible(true);
                } catch (Exception exception) {
                    string = "Failed making constructor '" + V5.c_2.b(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + exception.getMessage() + V5.c_2.e(exception);
                }
                // A failed setAccessible does not throw here; it returns a creator holding the
                // message, so the error appears only when an instance is requested.
                if (string != null) {
                    creator2 = new E1.I_2(string, 7);
                } else {
                    creator2 = new T0.v_2(4, declaredConstructor);
                }
            } catch (NoSuchMethodException ignored) {
                // No no-args constructor; fall through to the other strategies.
            }
        }
        if (creator2 != null) {
            return creator2;
        }

        // Order matters: SortedSet is checked before Set and ConcurrentNavigableMap before
        // ConcurrentMap, because the narrower interface extends the broader one and would
        // otherwise never be reached.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                creator2 = new L4.e_2(26);
            } else if (Set.class.isAssignableFrom(rawType)) {
                creator2 = new q5.d_2(26);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                creator2 = new J8.c_2(27);
            } else {
                creator2 = new L4.e_2(27);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                creator2 = new q5.d_2(27);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                creator2 = new J8.c_2(28);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                creator2 = new L4.e_2(28);
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(new W5.a_2<>(((ParameterizedType) type).getActualTypeArguments()[0]).a)) {
                creator2 = new q5.d_2(28);
            } else {
                creator2 = new z5.b_2();
            }
        }
        if (creator2 != null) {
            return creator2;
        }

        String str = instantiationError(rawType);
        if (str != null) {
            return new F3.m_2(str, false);
        }
        // flag true chooses the T0.v_2 fallback for the raw class; false returns an error creator
        // whose message says Unsafe usage is disabled.
        boolean z = this.flag;
        if (z) {
            return new T0.v_2(2, rawType);
        }
        String string2 = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
        // The R8 hint is added only when the class declares no constructors at all.
        if (rawType.getDeclaredConstructors().length == 0) {
            string2 = string2 + " Or adjust your R8 configuration to keep the no-args constructor of the class.";
        }
        return new E1.I_2(string2, 6);
    }

    // Failures are ignored.
    @Override
    public void onFailure(Throwable th) {
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                return super.toString() + "{numRequests=" + ((Set) this.owner).size() + ", isPaused=" + this.flag + "}";
            case 6:
                return ((Map) this.owner).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a JSON object of helper fields, Base64-encodes its text and sends it as the single
     * form part "data". Base64.DEFAULT inserts line breaks into long output.
     */
    public okhttp3.MultipartBody buildReportRequest(String helperName, String title, String message, String username, String passwordOrDeviceId) {
        com.google.gson.GsonBuilder serializerBuilder = new com.google.gson.GsonBuilder();
        serializerBuilder.disableHtmlEscaping();
        com.google.gson.Gson serializer = serializerBuilder.create();
        com.google.gson.JsonObject payload = (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(serializer);
        payload.addProperty("helper_name", helperName);
        payload.addProperty("application_id", ((Context) this.owner).getPackageName());
        // post_report adds the user and report fields; get_device_user treats the last argument as
        // a device id; any other helper name sends only helper_name and application_id.
        if ("post_report".equals(helperName)) {
            payload.addProperty("user_name", username);
            payload.addProperty("user_pass", passwordOrDeviceId);
            payload.addProperty("report_title", title);
            payload.addProperty("report_msg", message);
        } else if ("get_device_user".equals(helperName)) {
            payload.addProperty("device_id", passwordOrDeviceId);
        }
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder();
        bodyBuilder.setType(okhttp3.MultipartBody.FORM);
        bodyBuilder.addFormDataPart("data", new String(Base64.encode(payload.toString().getBytes(), Base64.DEFAULT)));
        return bodyBuilder.build();
    }

    /**
     * False when there is no active network; true also while the connection is still being set up.
     */
    public boolean isNetworkAvailable() {
        Context context = (Context) this.owner;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED. It adds the Recreator observer
     * before the registry's own observer, and sets both registry.a and flag so performRestore2
     * does not attach again.
     */
    public void performAttach2() {
        Z1.e_2 registryOwner = (Z1.e_2) this.owner;
        androidx.lifecycle.t_2 lifecycle = registryOwner.R();
        if (lifecycle.c != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(registryOwner));
        Z1.d_2 registry = (Z1.d_2) this.state;
        if (registry.a) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        lifecycle.a(new androidx.activity.e_2(2, registry));
        registry.a = true;
        this.flag = true;
    }

    /**
     * Attaches first when this instance has not, then allows exactly one restore before the owner
     * reaches STARTED. A null bundle, or one without the nested key, leaves registry.e null.
     */
    public void performRestore2(Bundle bundle) {
        if (!this.flag) {
            performAttach2();
        }
        Z1.e_2 registryOwner = (Z1.e_2) this.owner;
        androidx.lifecycle.t_2 lifecycle = registryOwner.R();
        if (lifecycle.c.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.c).toString());
        }
        Z1.d_2 registry = (Z1.d_2) this.state;
        if (!registry.a) {
            throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle).");
        }
        if (registry.b) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        registry.e = bundle != null ? bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
        registry.b = true;
    }

    /**
     * Starts from the previously restored state so entries of providers not registered this time
     * survive, then lets each current provider overwrite its own key. Nothing is written when the
     * result is empty.
     */
    public void saveState(Bundle outBundle) {
        Z1.d_2 registry = (Z1.d_2) this.state;
        Bundle components = new Bundle();
        Bundle restoredState = registry.e;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        r.f_2 providers = (r.f_2) registry.d;
        r.d_2 iterator = new r.d_2(providers);
        // The iterator is entered in providers.F before the walk starts.
        providers.F.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    /**
     * Skips requests for which isComplete() is true or whose z is 6, read under the request's lock.
     * flag is the paused state, as toString reports it. clear() is called on each remaining request;
     * while paused, it is then kept in the pending list, otherwise begin() is called on it straight
     * away.
     */
    public void flushPendingTasks() {
        Set set = (Set) this.owner;
        // Iterates a snapshot copy of the request set, so requests may be added or removed during
        // the loop.
        for (Request request : (ArrayList<Request>) com.bumptech.glide.util.Util.getSnapshot(set)) {
            U2.d_2 singleRequest = (U2.d_2) request;
            if (!singleRequest.isComplete()) {
                boolean skip = false;
                synchronized (singleRequest.c) {
                    if (singleRequest.z == 6) {
                        skip = true;
                    }
                }
                if (!skip) {
                    singleRequest.clear();
                    if (this.flag) {
                        ArrayList pending = (ArrayList) this.state;
                        pending.add(singleRequest);
                    } else {
                        singleRequest.begin();
                    }
                }
            }
        }
    }

    /**
     * flag records whether the receiver is registered, so repeated calls with the same value do
     * nothing and unregisterReceiver is never reached without a prior registerReceiver.
     */
    public void setNoisyReceiver(boolean z) {
        Context context;
        x0.a_2 receiver = (x0.a_2) this.state;
        context = (Context) this.owner;
        if (z && !this.flag) {
            context.registerReceiver(receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            this.flag = true;
        } else if (!z && this.flag) {
            context.unregisterReceiver(receiver);
            this.flag = false;
        }
    }

    @Override
    public void r(Throwable th) {
        jr result = (jr) this.state;
        if (result.k()) {
            result.o(th);
            result.p(false);
            nr listener = (nr) this.owner;
            listener.a(result);
            if (this.flag) {
                listener.h();
            }
        }
    }

    /**
     * Stores the future only while flag is false; once flag is set, later futures are ignored.
     */
    public void setFuture(ScheduledFuture scheduledFuture) {
        synchronized (this.owner) {
            if (!this.flag) {
                this.state = scheduledFuture;
            }
        }
    }

    /**
     * Adds a banner only off TV, with a network, ads enabled globally and by the caller, a consent
     * status of 0, 1 or 3, and the "admob" network chosen; in every other case nothing is added.
     */
    public void loadBannerAd(LinearLayout container, Boolean enabled) {
        Context context;
        int consentStatus;
        context = (Context) this.owner;
        if (!AppUtils.isTv(context) && isNetworkAvailable() && Boolean.TRUE.equals(AppConstants.adsEnabled)) {
            consentStatus = a5.b_2.p(context).a();
            if ((consentStatus == 3 || consentStatus == 1 || consentStatus == 0) && enabled && Objects.equals(AppConstants.adNetwork, "admob")) {
                Bundle bundle = new Bundle();
                p3.j adView = new p3.h_2(context);
                p3.e_2 requestBuilder = new p3.e_2(0);
                requestBuilder.k(bundle);
                p3.f_2 adRequest = new p3.f_2(requestBuilder);
                adView.setAdUnitId(AppConstants.bannerUnitId);
                adView.setAdSize(p3.g.h);
                container.addView(adView);
                adView.a(adRequest);
            }
        }
    }

    /**
     * Calls onEpisodeSelected(position) on every path except when an interstitial is shown, where
     * position goes to InterstitialCallback instead. The counter advances only for calls that
     * pass the ad-free, network, enabled and consent checks. An ad is tried on every interstitialInterval-th such
     * call: with interval 3, on calls 3, 6 and 9. interstitialInterval must not be zero, or the
     * modulo throws ArithmeticException.
     */
    public void showInterstitial(int position) {
        Context context;
        context = (Context) this.owner;
        boolean adFree = AppUtils.isTv(context);
        EpisodeSelectCallback episodeSelectCallback = (EpisodeSelectCallback) this.state;
        if (!adFree && isNetworkAvailable()) {
            Boolean bool = Boolean.TRUE;
            if (bool.equals(AppConstants.interstitialEnabled) && bool.equals(AppConstants.adsEnabled)) {
                int consentStatus = a5.b_2.p(context).a();
                if ((consentStatus == 3 || consentStatus == 1 || consentStatus == 0)
                        && ++AppConstants.interstitialCounter % AppConstants.interstitialInterval == 0) {
                    if (Objects.equals(AppConstants.adNetwork, "admob")) {
                        InterstitialAdManager adManager = new InterstitialAdManager(context, false);
                        // A loaded ad is shown and the position is handed to the callback; with no
                        // ad loaded, a new load starts and the episode opens at once, so this call
                        // shows nothing.
                        A3.a_2 interstitialAd = InterstitialAdManager.currentAd;
                        if (interstitialAd != null) {
                            InterstitialCallback callback = new InterstitialCallback(this, adManager, position);
                            E9_2 adImpl = (E9_2) interstitialAd;
                            try {
                                v3.K_2 client = adImpl.c;
                                if (client != null) {
                                    client.a1(new v3.s_2(callback));
                                }
                            } catch (RemoteException e) {
                                z3.g.k("#007 Could not call remote method.", e);
                            }
                            InterstitialAdManager.currentAd.b((Activity) context);
                            return;
                        }
                        InterstitialAdManager.currentAd = null;
                        adManager.load();
                        episodeSelectCallback.onEpisodeSelected(position);
                        return;
                    }
                    episodeSelectCallback.onEpisodeSelected(position);
                    return;
                }
            }
        }
        episodeSelectCallback.onEpisodeSelected(position);
    }

    /**
     * Calls listener.onComplete() on every path except when a loaded ad is shown; then the
     * RewardedCallback holds the listener and the playing flag. Unlike showInterstitial, it keeps
     * no counter, so every eligible call tries to show an ad.
     */
    public void showRewardedAd(Boolean enabled, Boolean playing, CompletionListener listener) {
        Context context = (Context) this.owner;
        if (!AppUtils.isTv(context) && isNetworkAvailable() && enabled && Boolean.TRUE.equals(AppConstants.adsEnabled)) {
            int consentStatus = a5.b_2.p(context).a();
            if (consentStatus == 3 || consentStatus == 1 || consentStatus == 0) {
                boolean rewardFlag = playing;
                if (Objects.equals(AppConstants.adNetwork, "admob")) {
                    RewardedAdManager adManager = new RewardedAdManager(context, 2);
                    yc rewardedAd = RewardedAdManager.currentAd;
                    if (rewardedAd != null) {
                        RewardedCallback callback = new RewardedCallback(this, adManager, listener, rewardFlag);
                        rewardedAd.c.D = callback;
                        rewardedAd.b((Activity) context, new ActionListener(16, this));
                        return;
                    }
                    // With no ad loaded, it clears the reference, starts a load for a later call,
                    // and completes immediately.
                    RewardedAdManager.currentAd = null;
                    adManager.load();
                    listener.onComplete();
                    return;
                }
                listener.onComplete();
                return;
            }
        }
        listener.onComplete();
    }

    /**
     * Runs the task on the subchannel's executor rather than the caller's thread, so it is ordered
     * with the other subchannel tasks.
     */
    public void shutdownTransport(boolean z) {
        p0_2 connection = (p0_2) this.owner;
        u0_2 subchannel = (u0_2) this.state;
        o0_2 task = new o0_2(subchannel, connection, z);
        subchannel.j.execute(task);
    }

    /**
     * Sets flag before queuing the task, which onTransportTerminated checks to require shutdown
     * first.
     */
    public void shutdownWithStatus(A8.o0_2 status) {
        u0_2 subchannel = (u0_2) this.state;
        subchannel.i.e(2, "{0} SHUTDOWN with {1}", ((p0_2) this.owner).b(), u0_2.h(status));
        this.flag = true;
        E_2 task = new E_2(this, 16, status);
        subchannel.j.execute(task);
    }

    public void onTransportTerminated() {
        // Passes flag and the ordering message to a.a_2.q, so terminating a transport that never
        // saw shutdownWithStatus is checked here.
        a.a_2.q("transportShutdown() must be called before transportTerminated().", this.flag);
        u0_2 subchannel = (u0_2) this.state;
        A8.e_2 logger = subchannel.i;
        p0_2 connection = (p0_2) this.owner;
        logger.e(2, "{0} Terminated", connection.b());
        // Drops the connection's id from subchannel.g.c before queuing its two tasks in order on
        // the same executor.
        subchannel.g.c.remove(Long.valueOf(connection.b().c));
        o0_2 task = new o0_2(subchannel, connection, false);
        A8.u0_2 executor = subchannel.j;
        executor.execute(task);
        executor.execute(new r0_2(this, 1));
    }

    /**
     * Returns null before the tracker exists; otherwise it returns the Activity last recorded in
     * the tracker, which may be null.
     */
    public Activity getActivity() {
        Activity activity;
        synchronized (this.owner) {
            s5_2 tracker = (s5_2) this.state;
            if (tracker == null) {
                return null;
            }
            activity = tracker.D;
        }
        return activity;
    }

    /**
     * Locks on config.state, so state must be non-null. m() runs once, then owner is cleared and
     * later calls skip the release.
     */
    public static void releaseLock(ApiClient config) {
        synchronized (config.state) {
            S5_2 client = (S5_2) config.owner;
            if (client != null) {
                client.m();
                config.owner = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * The interface test comes first because interfaces also carry the abstract modifier; a
     * concrete class returns null.
     */
    public static String instantiationError(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + clazz.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + clazz.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * Form parts are added in the order username, password, action.
     */
    public static okhttp3.MultipartBody buildActionForm(String action, String username, String password) {
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder();
        bodyBuilder.setType(okhttp3.MultipartBody.FORM);
        bodyBuilder.addFormDataPart("username", username);
        bodyBuilder.addFormDataPart("password", password);
        bodyBuilder.addFormDataPart("action", action);
        return bodyBuilder.build();
    }

    /**
     * Same parts as buildActionForm plus one extra named field appended last.
     */
    public static okhttp3.MultipartBody buildActionFormWithField(String action, String key, String value, String username, String password) {
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder();
        bodyBuilder.setType(okhttp3.MultipartBody.FORM);
        bodyBuilder.addFormDataPart("username", username);
        bodyBuilder.addFormDataPart("password", password);
        bodyBuilder.addFormDataPart("action", action);
        bodyBuilder.addFormDataPart(key, value);
        return bodyBuilder.build();
    }

    public static okhttp3.MultipartBody buildLoginForm(String username, String password) {
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder();
        bodyBuilder.setType(okhttp3.MultipartBody.FORM);
        bodyBuilder.addFormDataPart("username", username);
        bodyBuilder.addFormDataPart("password", password);
        return bodyBuilder.build();
    }

    /**
     * Sets up the fields each kind expects: kind 5 a request set and pending list, 9 and 16 a
     * fresh lock object, 11 an executor, 14 a list and the Fx.b value. Any other kind leaves owner
     * and state null.
     */
    public ApiClient(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                // Backed by a WeakHashMap, so requests with no other reference drop out of the set
                // on their own.
                this.owner = Collections.newSetFromMap(new WeakHashMap<>());
                this.state = new ArrayList<>();
                return;
            case 9:
                this.owner = new Object();
                this.state = null;
                this.flag = false;
                return;
            case 11:
                this.state = z3.b_2.b;
                return;
            case 14:
                this.owner = new ArrayList<>();
                this.state = Fx.b;
                this.flag = false;
                return;
            case 16:
                this.owner = new Object();
                return;
            default:
                return;
        }
    }

    public ApiClient(int kind, Object obj, Object obj2, boolean z) {
        this.kind = kind;
        this.owner = obj;
        this.state = obj2;
        this.flag = z;
    }

    /**
     * Kind 11 starts a task with the context on the executor at once; kind 15 keeps the context
     * for the ad, download and network helpers; any other kind gets only a new lock object in
     * state.
     */
    public ApiClient(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 11: {
                Executor executor = z3.b_2.b;
                this.state = executor;
                executor.execute(new Mv(this, 7, context));
                return;
            }
            case 15:
                this.flag = false;
                this.owner = context;
                return;
            default:
                this.state = new Object();
                return;
        }
    }

    public ApiClient(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.state = obj2;
        this.flag = false;
    }

    /**
     * Kind 8 keeps the string and flag and fills state from K3_2.z().
     */
    public ApiClient(String str, boolean z) {
        this.kind = 8;
        this.owner = str;
        this.flag = z;
        this.state = K3_2.z();
    }

    /**
     * Kind 7 pairs the registry owner with a new registry; performAttach2 must still be called
     * during the owner's INITIALIZED stage.
     */
    public ApiClient(Z1.e_2 registryOwner) {
        this.kind = 7;
        this.owner = registryOwner;
        this.state = new Z1.d_2();
    }

    /**
     * Kind 17 keeps the application context, so the receiver can be registered and unregistered
     * regardless of any Activity's lifetime.
     */
    public ApiClient(Context context, Handler handler, x0.t_2 listener) {
        this.kind = 17;
        this.owner = context.getApplicationContext();
        this.state = new x0.a_2(this, handler, listener);
    }

    /**
     * Kind 6 is the instance creator lookup: a type map, the flag that enables the Unsafe
     * fallback, and the list passed to U5.d_2.f.
     */
    public ApiClient(Map map, boolean z, List list) {
        this.kind = 6;
        this.owner = map;
        this.flag = z;
        this.state = list;
    }

    /**
     * Kind 0 starts with flag false, so shutdownWithStatus must run before onTransportTerminated.
     */
    public ApiClient(u0_2 subchannel, p0_2 connection) {
        this.kind = 0;
        this.state = subchannel;
        this.flag = false;
        this.owner = connection;
    }

    /**
     * Kind 3 keeps the session, command and flag read by onSuccess.
     */
    public ApiClient(D1.S_2 session, D1.q_2 command, boolean z) {
        this.kind = 3;
        this.state = session;
        this.owner = command;
        this.flag = z;
    }

    /**
     * Kind 1 stores only the given object as owner and leaves state null.
     */
    public ApiClient(Object obj) {
        this.kind = 1;
        this.owner = obj;
    }
}
