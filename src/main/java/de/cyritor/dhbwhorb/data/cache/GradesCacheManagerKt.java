/*
 * Exposes one Preferences DataStore named "grades_cache" through a static accessor that takes a
 * Context. The delegate, built once when the class loads, creates the store when it is first read
 * and reuses it afterwards.
 */
package de.cyritor.dhbwhorb.data.cache;

import android.content.Context;

import java.util.Collections;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.datastore.preferences.core.Preferences;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.reflect.KProperty;

public final class GradesCacheManagerKt {
   /**
    * Property reference passed to the delegate's getValue as the KProperty argument that the call
    * requires.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{
      Reflection.property1(
         new PropertyReference1Impl(GradesCacheManagerKt.class, "gradesDataStore", "getGradesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)
      )
   };
   // Preferences DataStore backing the grades cache
   private static final ReadOnlyProperty gradesDataStore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore(
      "grades_cache", null, c -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)))
   );

   /**
    * Casts the delegate to its singleton type so getValue can be called. The store has no
    * migrations, and its work runs on the IO dispatcher under a supervisor job.
    */
   static final DataStore<Preferences> getGradesDataStore(Context context) {
      return ((PreferenceDataStoreSingletonDelegate)gradesDataStore$delegate).getValue(context, delegatedProperties[0]);
   }
}
