package de.cyritor.dhbwhorb.data.cache;

import android.content.Context;

import q4.DataStoreDelegates;

import s7.PropertyReference1Impl;
import s7.Reflection;

import v7.PropertyDelegate;

import w3.DataStore;

import y3.DataStoreSingletonDelegate;

import z7.KProperty;

public final class GradesCacheManagerKt {
   /**
    * Sole entry, index 0, describes the gradesDataStore property and is passed to the delegate's
    * getValue.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{
      (KProperty)Reflection.property1(
         new PropertyReference1Impl(GradesCacheManagerKt.class, "gradesDataStore", "getGradesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
      )
   };
   // Preferences DataStore backing the grades cache
   private static final PropertyDelegate gradesDataStore$delegate = DataStoreDelegates.preferencesDataStore(
      "grades_cache"
   );

   /**
    * The delegate builds the store on first call, then returns that same instance; a second store
    * over "grades_cache" would conflict.
    */
   static final DataStore getGradesDataStore(Context $this$gradesDataStore) {
      return ((DataStoreSingletonDelegate)gradesDataStore$delegate).getValue($this$gradesDataStore, delegatedProperties[0]);
   }
}
