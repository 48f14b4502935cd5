/*
 * A Runnable whose work depends on kind: kind 0 starts a one-thread pool and queues a kind-1 task
 * on it, and kind 1 calls ProfileSupport.install with a new InlineExecutor and the default
 * callback. Any other kind syncs app locales on SDK 33 and above and then sets
 * CompatDelegate.localesSynced. That sync reads the app's current locales, either from the locale
 * service reached through a live delegate or from CompatDelegate.requestedLocales. Only when that
 * list is empty does it push the tags from LocaleStore to the platform, and enabling a component
 * records that the copy has run.
 */
package app.asset;

import recycler.LocaleStore;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import common.TextHelperBase;
import compat.CompatDelegate;
import compat.CompatDelegateImpl;
import compat.LocaleListCalls;
import compat.LocaleManagerCalls;
import locale.Locales;
import locale.PlatformLocales;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSetupTask implements Runnable
{
    public final Context context;

    public final int kind;

    public LocaleSetupTask(Context context, int kind)
    {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            case 0:
                // With zero core threads and zero keep-alive, the pool starts one worker for the
                // queued task, and that worker exits as soon as the queue is empty, so no idle
                // thread stays behind.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());

                executor.execute(new LocaleSetupTask(this.context,1));
                break;
            case 1:
                InlineExecutor inlineExecutor = new InlineExecutor();

                ProfileSupport.install(this.context, inlineExecutor, ProfileSupport.DEFAULT_CALLBACK, false);
                break;
            default:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");

                    // The component is enabled at the end of this block, so the copy runs once and
                    // later runs skip it.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        Locales requestedLocales;

                        if (TextHelperBase.isAtLeastTiramisu()) {
                            // Entries are weak references, so a delegate that has been collected
                            // comes back null and is skipped, as is a delegate whose context is
                            // null.
                            Iterator it = CompatDelegate.activeDelegates.iterator();
                            Object localeManager = null;
                            // only the first live delegate with a context is asked for the locale service
                            while (true) {
                                if (it.hasNext()) {
                                    CompatDelegate delegate = (CompatDelegate) ((WeakReference) it.next()).get();
                                    if (delegate != null) {
                                        Context ctx = ((CompatDelegateImpl) delegate).context;
                                        if (ctx != null) {
                                            localeManager = ctx.getSystemService(Context.LOCALE_SERVICE);
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                            // localeManager stays null when no delegate is alive or none has a
                            // context; the locales then count as empty, and the stored tags are
                            // copied.
                            if (localeManager != null) {
                                LocaleList localeList = LocaleManagerCalls.getApplicationLocales(localeManager);
                                requestedLocales = new Locales(new PlatformLocales(localeList));
                            } else {
                                requestedLocales = Locales.EMPTY;
                            }
                        } else {
                            Locales stored = CompatDelegate.requestedLocales;
                            if (stored != null) {
                                requestedLocales = stored;
                            } else {
                                requestedLocales = Locales.EMPTY;
                            }
                        }
                        // Only an empty app locale list gets the stored tags, so locales already
                        // set for the app are left untouched.
                        if (requestedLocales.wrapped.list.isEmpty()) {
                            String storedTags = LocaleStore.readLocaleTags(context);

                            Object systemService;
                            // If the locale service is missing, the copy is skipped, but the
                            // component below is still enabled, so the copy is not tried again.
                            if ((systemService = context.getSystemService(Context.LOCALE_SERVICE)) != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleListCalls.fromTags(storedTags));
                            }
                        }

                        // DONT_KILL_APP leaves the app running.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }

                // Set for every kind other than 0 and 1, including below SDK 33, where nothing is
                // copied.
                CompatDelegate.localesSynced = true;
                break;
        }
    }
}
