/*
 * Captures List<Semester> as a Gson TypeToken, which keeps the element type for decoding.
 */
package de.cyritor.dhbwhorb.data.cache

import com.google.gson.reflect.TypeToken

import de.cyritor.dhbwhorb.data.dualis.models.Semester

class GradesCacheManagerGetCachedSemestersType : TypeToken<List<Semester>>()
