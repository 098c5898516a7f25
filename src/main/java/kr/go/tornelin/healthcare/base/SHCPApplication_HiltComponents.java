/*
 * Builds the app's dependency-injection graph as a tree of Dagger components under Hilt's standard
 * scopes. SingletonC is the root, and builder modules attach each child to its parent: SingletonC
 * holds ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and ViewModelC,
 * ActivityC holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. Each component
 * extends the injector interfaces of the Android classes it serves, so the application, a
 * receiver, a service, an activity or a fragment is injected by the component at its own level. A
 * child sees its ancestors' bindings, but siblings such as ServiceC and ActivityRetainedC never
 * see each other's modules.
 */
package kr.go.tornelin.healthcare.base;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import kr.go.tornelin.healthcare.login.SecessionActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.main.MainActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.service.BootCompletedReceiver_GeneratedInjector;
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService_GeneratedInjector;
import kr.go.tornelin.healthcare.setting.AppSettingActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.di.AppModule;
import kr.go.tornelin.healthcare.v2.di.ServiceModule;
import kr.go.tornelin.healthcare.v2.presentation.home.HomeFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingViewModel_HiltModules;
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogDetailActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel_HiltModules;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrDayFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrMonthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrWeekFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep.WatchLogSleepDayFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep.WatchLogSleepMonthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep.WatchLogSleepWeekFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02.WatchLogSp02DayFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02.WatchLogSp02MonthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02.WatchLogSp02WeekFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress.WatchLogStressDayFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress.WatchLogStressMonthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress.WatchLogStressWeekFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training.WatchLogTrainingDayFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training.WatchLogTrainingMonthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training.WatchLogTrainingWeekFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.WearableActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.WearableViewModel_HiltModules;
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectBeforeFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectBeforeSamsungHealthFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectFailFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectSuccessFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.link.WearableBluetoothConnectFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.link.WearableDetailFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.WearableScanDeviceFailFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.WearableScanDeviceSuccessFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectFragment_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableAlarmSettingActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableAlarmSettingDetailActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableAlarmSettingViewModel_HiltModules;
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableFirmwareSettingActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver_GeneratedInjector;
import kr.go.tornelin.healthcare.v2.receive.WatchLogReceiver_GeneratedInjector;
import kr.go.tornelin.healthcare.viewer.CommonWebActivity_GeneratedInjector;
import kr.go.tornelin.healthcare.viewer.CommonWebViewModel_HiltModules;

/**
 * Only a holder for nested types; every component and module here is static and is reached by its
 * qualified name.
 */
public final class SHCPApplication_HiltComponents {
  /**
   * Private, so no instance of the holder is ever made.
   */
  private SHCPApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree, made for a view built inside a fragment; it lists no modules, so it only
   * draws on FragmentC and that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this to the Hilt builder type, and ViewComponentManager
     * reaches it through FragmentC's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component. Each of its 25 injector interfaces adds the inject method for one
   * fragment class, so a fragment left out of this list cannot be injected. Trace:
   * WatchLogHrDayFragment is injected through SingletonC, then ActivityRetainedC, then ActivityC,
   * then this component. It therefore sees AppModule and activity-level bindings but nothing from
   * ServiceModule. The ViewWithFragmentComponentBuilderEntryPoint lets views inside these
   * fragments ask for a ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      HomeFragment_GeneratedInjector,
      WatchLogHrDayFragment_GeneratedInjector,
      WatchLogHrMonthFragment_GeneratedInjector,
      WatchLogHrWeekFragment_GeneratedInjector,
      WatchLogSleepDayFragment_GeneratedInjector,
      WatchLogSleepMonthFragment_GeneratedInjector,
      WatchLogSleepWeekFragment_GeneratedInjector,
      WatchLogSp02DayFragment_GeneratedInjector,
      WatchLogSp02MonthFragment_GeneratedInjector,
      WatchLogSp02WeekFragment_GeneratedInjector,
      WatchLogStressDayFragment_GeneratedInjector,
      WatchLogStressMonthFragment_GeneratedInjector,
      WatchLogStressWeekFragment_GeneratedInjector,
      WatchLogTrainingDayFragment_GeneratedInjector,
      WatchLogTrainingMonthFragment_GeneratedInjector,
      WatchLogTrainingWeekFragment_GeneratedInjector,
      WearableConnectBeforeFragment_GeneratedInjector,
      WearableConnectBeforeSamsungHealthFragment_GeneratedInjector,
      WearableConnectFailFragment_GeneratedInjector,
      WearableConnectSuccessFragment_GeneratedInjector,
      WearableBluetoothConnectFragment_GeneratedInjector,
      WearableDetailFragment_GeneratedInjector,
      WearableScanDeviceFailFragment_GeneratedInjector,
      WearableScanDeviceSuccessFragment_GeneratedInjector,
      WearableSelectFragment_GeneratedInjector {
    /**
     * FragmentComponentManager gets this through ActivityC's FragmentComponentBuilderEntryPoint,
     * once FragmentCBuilderModule has bound it to FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component under ActivityC, for views not tied to a fragment; like
   * ViewWithFragmentC, it has no modules and no listed injectors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager reads this from ActivityC through ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds five BindsModule entries, one per view model, plus the factory module; Hilt's view-model
   * factory resolves a requested view model from these bindings. Each view model also needs its
   * KeyModule in ActivityRetainedC, so adding one means editing both lists.
   */
  @Subcomponent(
      modules = {
          CommonWebViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SmokingViewModel_HiltModules.BindsModule.class,
          WatchLogViewModel_HiltModules.BindsModule.class,
          WearableAlarmSettingViewModel_HiltModules.BindsModule.class,
          WearableViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule makes this a child of ActivityRetainedC. View models can therefore
    // use retained and singleton bindings, but not those of ActivityC or FragmentC, which sit on a
    // sibling branch.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component with 11 activity injectors. Its builder modules install FragmentC and
   * ViewC as children. Its entry points let Hilt's component managers pull out the fragment
   * builder, the view builder and the default view-model factory for an activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      SecessionActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      AppSettingActivity_GeneratedInjector,
      SmokingActivity_GeneratedInjector,
      WatchLogActivity_GeneratedInjector,
      WatchLogDetailActivity_GeneratedInjector,
      WearableActivity_GeneratedInjector,
      WearableAlarmSettingActivity_GeneratedInjector,
      WearableAlarmSettingDetailActivity_GeneratedInjector,
      WearableFirmwareSettingActivity_GeneratedInjector,
      CommonWebActivity_GeneratedInjector {
    // ActivityComponentManager creates this, reading the builder from ActivityRetainedC through
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component kept across configuration changes of one activity, and parent of both ActivityC and
   * ViewModelC. Its KeyModule entries pair one-to-one with the BindsModule entries in ViewModelC,
   * and SavedStateHandleModule is what lets view models receive a SavedStateHandle.
   */
  @Subcomponent(
      modules = {
          CommonWebViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SmokingViewModel_HiltModules.KeyModule.class,
          WatchLogViewModel_HiltModules.KeyModule.class,
          WearableAlarmSettingViewModel_HiltModules.KeyModule.class,
          WearableViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Taken from SingletonC through the ActivityRetainedComponentBuilder entry point;
    // ActivityRetainedCBuilderModule is what makes SingletonC its parent.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component. ServiceModule bindings exist only here, so
   * SeoulHealthForegroundService can use them but no activity, fragment or view model can.
   */
  @Subcomponent(
      modules = ServiceModule.class
  )
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      SeoulHealthForegroundService_GeneratedInjector {
    /**
     * ServiceCBuilderModule binds this, and ServiceComponentManager reaches it through its entry
     * point on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SHCPApplication_GeneratedInjector,
      BootCompletedReceiver_GeneratedInjector,
      NotificationAlarmReceiver_GeneratedInjector,
      WatchLogReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code that knows only ViewWithFragmentComponentBuilder create a ViewWithFragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC lists this, which makes FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentC.Builder to the FragmentComponentBuilder that fragment injection asks for.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also lists this, which makes ViewC a sibling of FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewC.Builder to ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this, not ActivityC, so ViewModelC sits beside ActivityC rather than
   * under it.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelC.Builder to the ViewModelComponentBuilder used by the view-model factory.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this, so every ActivityC is created under a retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityC.Builder to ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC lists this, putting the retained level directly under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedC.Builder to ActivityRetainedComponentBuilder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC lists this, so services hang directly off the root and not off any activity.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to ServiceComponentBuilder, the type ServiceComponentManager requests.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
