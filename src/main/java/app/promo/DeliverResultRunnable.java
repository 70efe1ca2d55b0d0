/*
 * Posted from LoadAppsTask's background work to the dialog's handler, so adapter changes happen on
 * the handler's thread. It carries either a ready A4UApp or the raw fields of a config entry. run
 * appends the app when present and otherwise builds one from the fields; it does nothing without
 * an adapter.
 */
package app.promo;

import com.rennenia.applib.a4u.A4UApp;

  class DeliverResultRunnable implements Runnable {

    A4UApp app;
    AppListAdapter adapter;
    int iconId;
    String name;
    String description;
    String link;


    final AppsForYouDialog dialog;


    public DeliverResultRunnable(
        AppsForYouDialog app4YouDialog,
          A4UApp app,AppListAdapter adapter) {
        this.dialog = app4YouDialog;
        this.app=app;
        this.adapter = adapter;
    }

    public DeliverResultRunnable(
             AppsForYouDialog app4YouDialog,
          String name,String description,String link,int iconId,AppListAdapter adapter)
    {
        this.dialog = app4YouDialog;
        this.name = name;
        this.description = description;
        this.link = link;
        this.iconId = iconId;
        this.adapter = adapter;
    }

    public void run() {
            if (adapter != null) {
                if (app != null)
                    adapter.addApp(app);
                else
                    adapter.addAppFields(name, description, link, iconId);
            }
        }
    }
