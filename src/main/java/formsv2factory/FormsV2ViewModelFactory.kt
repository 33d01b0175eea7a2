/*
 * Picks which view model to build from kind and fills it from three untyped providers by casting
 * each value.
 */
package formsv2factory

import android.app.Application
import assessments.AssessmentsRepository
import assessmentui.AssessmentMapper
import assessmentui.SubmitAssessmentViewModel
import formsv2repo.FormsV2Repository
import formsv2ui.FormsV2ViewModel
import formsv2util.FormsV2Utils
import app.di.Feed
import javax.inject.Provider

/**
 * [kind] 1: the forms v2 list's view model (feed, repository, utils); 3: the assessment's
 * SubmitAssessmentViewModel (application, assessments repository, assessment mapper).
 */
class FormsV2ViewModelFactory<T>(
    private val feed: Provider<*>,
    private val repository: Provider<*>,
    private val utils: Provider<*>,
    private val kind: Int
) : Provider<T> {
    /**
     * The cast to T is unchecked at runtime, so a mismatched T fails only where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (kind) {
        // Any kind other than 3 builds FormsV2ViewModel. A provider whose value has the wrong type
        // throws ClassCastException here.
        3 -> SubmitAssessmentViewModel(feed.get() as Application, repository.get() as AssessmentsRepository, utils.get() as AssessmentMapper)
        else -> FormsV2ViewModel(feed.get() as Feed, repository.get() as FormsV2Repository, utils.get() as FormsV2Utils)
    } as T
}
