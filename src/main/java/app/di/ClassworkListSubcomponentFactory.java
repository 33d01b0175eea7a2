/*
 * Each create call checks that the seed is a ClassworkListFragment and returns a new
 * ClassworkListSubcomponent over the stored components; the seed itself is not kept.
 */
package app.di;

import com.branelor.classwork.ui.ClassworkListFragment;
import dagger.android.AndroidInjector;

public final class ClassworkListSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ClassworkListSubcomponentFactory(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // fails on null and on instances of another type
        ((ClassworkListFragment) o).getClass();
        // A fresh subcomponent per call means its memoized repository and view model are not
        // shared across fragments.
        return new ClassworkListSubcomponent(appComponent, activityComponent);
    }
}
