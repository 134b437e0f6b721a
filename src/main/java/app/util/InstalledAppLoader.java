/*
 * On subscription, builds a list of label and package-name pairs for installed applications and
 * emits it once through the RxJava emitter. Applications are first sorted by display label. System
 * apps that were never updated are then dropped, while user apps and updated system apps are kept.
 * The package manager comes from the shared Answer context.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.InstallPackage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InstalledAppLoader implements ObservableOnSubscribe<List<InstallPackage>> {

    @Override
    public void subscribe(ObservableEmitter<List<InstallPackage>> emitter) throws Exception {
        ArrayList<InstallPackage> list = new ArrayList<>();
        PackageManager pm = Answer.instance.getContext().getPackageManager();
        // The GET_UNINSTALLED_PACKAGES flag also returns packages that were uninstalled but kept
        // their data.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // Sorting here fixes the order of the emitted list; each comparison loads labels through
        // the package manager.
        Collections.sort(packages, new ApplicationInfo.DisplayNameComparator(pm));
        if (packages != null && packages.size() > 0) {
            Iterator<ApplicationInfo> iterator = packages.iterator();
            while(iterator.hasNext()) {
                ApplicationInfo item = iterator.next();
                InstallPackage info;
                // An unset FLAG_SYSTEM means a user-installed app. A system app is kept only if
                // FLAG_UPDATED_SYSTEM_APP is set; otherwise continue skips it.
                if ((item.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    //非系统应用
                    info = new InstallPackage();
                } else if ((item.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    continue;
                } else {
                    //系统应用
                    info = new InstallPackage();
                }
                info.setAppName(item.loadLabel(pm).toString());
                info.setPackageName(item.packageName);
                list.add(info);
            }
        }
        // The whole list goes out in one onNext and is empty when nothing qualifies.
        emitter.onNext(list);
    }
}
