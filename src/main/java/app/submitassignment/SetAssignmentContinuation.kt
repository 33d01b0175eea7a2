/*
 * Collects the repository's resource flow for one assignment with a single collector that handles
 * every emission on the collecting coroutine. On success it maps the DTO into SubmissionUI and
 * AssignmentUI, stores a submission draft, and then updates titles and flags. Fields written with
 * .value change at once, while postValue fields reach observers later, so observers do not see the
 * writes in the order they appear here.
 */
package app.submitassignment

import app.assignment.model.AssignmentDto
import app.utils.formatDate
import app.utils.formatTime
import app.common.Resource
import app.attachments.AttachmentItem
import app.model.AttachmentType
import app.submission.AssignmentSubmissionUI
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.georgetownsc.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads one assignment by id and writes the mapped result into the view model's state, title,
 * submit status and flag fields.
 */
internal class SetAssignmentContinuation(
  private val viewModel: SubmitAssignmentViewModel,
  private val assignmentId: String
) {

  /**
   * Suspends until the repository flow completes, so the caller resumes only after every emission
   * has been delivered.
   */
  suspend fun invokeSuspend() {
    viewModel.assignmentsRepository
      .getAssignment(assignmentId)
      .flow
      .collect(SetAssignmentCollector(viewModel))
  }

  private class SetAssignmentCollector(
    private val viewModel: SubmitAssignmentViewModel
  ) : FlowCollector<Resource<AssignmentDto>> {
    override suspend fun emit(value: Resource<AssignmentDto>) {
      deliver(value)
    }

    private fun deliver(value: Resource<AssignmentDto>) {
      // Only Success and Error emissions act, and any other Resource state passes through with no
      // effect. Success data is taken with !!, so a success that carries no data throws out of
      // collect.
      if (value is Resource.Success) {
        val assignment = value.data!!
        val submissionUI = with(viewModel.submissionMapper) {
          // Most fields are copied straight from assignment.submission. turnedInDate is a
          // localized label rather than a date. gradeWithUnit joins value and unit with a space,
          // so 8.5 and "pts" give "8.5 pts".
          SubmissionUI(
            id = assignment.submission.id,
            status = assignment.submission.status,
            label = assignment.submission.statusLabel,
            submittedBy = assignment.submission.submittedBy,
            isLate = assignment.submission.isLate,
            isSubmitted = assignment.submission.isSubmitted,
            comment = assignment.submission.comment,
            feedback = assignment.submission.feedback,
            rubric = assignment.submission.rubric,
            score = assignment.submission.score,
            turnedInDate = viewModel.application.getString(R.string.turned_in_date),
            submittedAtDate = assignment.submission.submittedAt.formatDate(false),
            submittedAtTime = assignment.submission.submittedAt.formatTime(),
            submittedAtTimestamp = assignment.submission.submittedAt,
            lateAtTimestamp = assignment.submission.lateAt,
            content = with(assignment.submission.content) {
              // The arguments are positional and must follow the ContentUI parameter order: id,
              // body, title, createdAt, updatedAt, authorId, then the mapped attachments.
              ContentUI(
                id,
                body,
                title,
                createdAt,
                updatedAt,
                authorId,
                mapAttachments(attachments)
              )
            },
            grade = assignment.submission.grade,
            gradeWithUnit = "${
            assignment.submission.gradeValue.toString()
            } ${assignment.submission.gradeUnit}"
          )
        }
        // The assignment state is assigned directly, so collectors of it see the new value before
        // the posted values below.
        viewModel.assignmentState.value = with(viewModel.submissionMapper) {
          val dueDate = viewModel.application.getString(R.string.due_date)
          val createdDate = viewModel.application.getString(R.string.created_date)
          val dto: AssignmentDto = assignment
          val attachments = dto.attachments
          val uploadedAttachments = mapAttachments(attachments)
          val links = assignment.links
          // Each link string fills the first three AttachmentItem fields with itself and is tagged
          // with the LINK type name.
          val transform: (String) -> AttachmentItem = { link ->
            AttachmentItem(link, link, link, AttachmentType.LINK.name)
          }
          AssignmentUI(
            id = dto.id,
            title = dto.title,
            userTeacher = dto.teacher.run {
              // The run receiver is not used, because each field is read through dto.teacher
              // explicitly.
              TeacherUI(
                userId = dto.teacher.userId,
                firstname = dto.teacher.firstName,
                lastname = dto.teacher.lastName,
                email = dto.teacher.email,
                avatar = dto.teacher.avatar,
                role = dto.teacher.role
              )
            },
            description = dto.description,
            instructions = dto.instructions,
            points = dto.points,
            tags = dto.tags,
            // Links come first, followed by the uploaded attachments
            attachments = links.map(transform) + uploadedAttachments,
            links = dto.links,
            type = dto.type,
            status = dto.status,
            grade = dto.grade,
            category = dto.category,
            dueDateLabel = dueDate,
            dueDate = dto.dueAt.formatDate(false),
            dueTime = dto.dueAt.formatTime(),
            dueAtTimestamp = dto.dueAtTimestamp,
            createdDateLabel = createdDate,
            createdDate = dto.createdAt.formatDate(false),
            createdTime = dto.createdAt.formatTime(),
            createdAtTimestamp = dto.createdAtTimestamp,
            isSubmittable = dto.isSubmittable,
            userSubmission = submissionUI
          )
        }
        // The draft keeps the submission id and the existing body as its response.
        // SubmitFormContinuation later copies in the current comment text and attachments before
        // sending.
        viewModel.submission = with(assignment.submission) {
          AssignmentSubmissionUI(
            submissionId = id,
            response = content.body
          )
        }
        val isSubmittable = assignment.isSubmittable
        // postValue delivers later on the main thread, while the .value writes above take effect
        // at once. Observers can therefore see the new assignment state before the submit status
        // mode.
        viewModel.submitStatusMutable.postValue(
          if (isSubmittable) SubmitStatus.SUBMIT else SubmitStatus.DONE
        )
        // Guardian status is read once from the current snapshot rather than observed. For
        // non-guardians, loading is posted as the submitted flag, so an already submitted
        // assignment sets loading to true. Guardians leave loading untouched.
        val isGuardian = viewModel.authRepository.userStateSnapshot.value.isGuardian()
        val isSubmitted = assignment.submission.isSubmitted
        if (!isGuardian) {
          viewModel.isLoadingMutable.postValue(isSubmitted)
        }
        // A guardian, or a submission already made, gives view_assignment. For example, a
        // non-guardian with isSubmitted false gets submit_assignment.
        viewModel.titleState.value = viewModel.application.getString(
          if (isGuardian || isSubmitted) R.string.view_assignment
          else R.string.submit_assignment
        )
        viewModel.isSubmitDialogVisibleMutable.postValue(assignment.isSubmitDialogVisible)
      }
      // An error only shows a message, and any state written by an earlier success stays as it
      // was.
      if (value is Resource.Error) {
        viewModel.showError(R.string.loading_error)
      }
    }
  }
}
