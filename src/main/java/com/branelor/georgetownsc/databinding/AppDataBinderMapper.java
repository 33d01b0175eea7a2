/*
 * Maps layout resource ids and layout tags to the binding classes built for them, for the data
 * binding library's lookups. The constructor registers each layout through add, which fills two
 * tables. In factories, keyed by layout id, each entry builds a binding from a view. In layoutIds,
 * keyed by the tag "layout/<name>_0", a root view's tag turns back into a layout id. getDataBinder
 * answers the first kind of lookup and getLayoutId the second. A layout not registered here yields
 * null or 0.
 */
package com.branelor.georgetownsc.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import java.util.HashMap;
import java.util.Map;

import app.chat.binding.FlaggedAvatarBinding;
import app.chat.binding.MessageItemBinding;
import app.chat.binding.SentMessageBindingImpl;
import app.chat.binding.RecipientItemBinding;
import app.ui.settings.SettingsBindingImpl;
import homebinding.HomeFragmentBinding;
import databinding.BehaviorFragmentBinding;
import databinding.ClassesMenuFragmentBinding;
import databinding.MainActivityBinding;
import databinding.StreamsBinding;
import databinding.StudentNoteListItemBinding;
import databinding.StudentNotesBinding;
import staffbinding.StaffFragmentBinding;

/**
 * Hand-written binder mapper for the app's layouts, which DataBindingUtil.setContentView and
 * DataBindingUtil.inflate reach through DataBinderMapperImpl: one entry a layout, its tag and the
 * binding made for it.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Lets each entry build its binding with a constructor reference when the binding class takes
     * (component, view), or with a lambda that reorders the arguments or drops the component.
     */
    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * SparseArray keeps the int keys unboxed; registering the same layout id twice keeps only the
     * later factory.
     */
    private final SparseArray<BindingFactory> factories = new SparseArray<>();
    /**
     * For example, add(R.layout.main_activity, "main_activity", ...) stores the key
     * "layout/main_activity_0" mapped to R.layout.main_activity.
     */
    private final Map<String, Integer> layoutIds = new HashMap<>();

    /**
     * Each name string must equal its layout's resource name so that the built tag matches the one
     * on the inflated root view. On a mismatch, getLayoutId returns 0 for that layout while the
     * lookup by id still works.
     */
    public AppDataBinderMapper() {
        add(R.layout.main_activity, "main_activity", MainActivityBinding::new);
        // Binding classes named without a package or an import, such as LoginFragmentBinding,
        // resolve in this mapper's own package.
        add(R.layout.login_fragment, "login_fragment", LoginFragmentBinding::new);
        add(R.layout.home_fragment, "home_fragment", HomeFragmentBinding::new);
        add(R.layout.calendar_day_item, "calendar_day_item", CalendarDayItemBinding::new);
        add(R.layout.calendar_month_item, "calendar_month_item", CalendarMonthItemBinding::new);
        // Bindings whose constructor takes (view, component) go through lambdas that swap the two
        // arguments.
        add(R.layout.settings_fragment, "settings_fragment", (component, view) -> new SettingsBindingImpl(view, component));
        add(R.layout.sections_menu_fragment, "sections_menu_fragment", SectionsMenuFragmentBinding::new);
        add(R.layout.schools_menu_fragment, "schools_menu_fragment", app.databinding.SchoolsMenuFragmentBinding::new);
        add(R.layout.schools_menu_item, "schools_menu_item", databinding.SchoolsMenuItemBinding::new);
        add(R.layout.staff_fragment, "staff_fragment", StaffFragmentBinding::new);
        add(R.layout.behavior_fragment, "behavior_fragment", BehaviorFragmentBinding::new);
        add(R.layout.student_notes_fragment, "student_notes_fragment", StudentNotesBinding::new);
        add(R.layout.student_overview_fragment, "student_overview_fragment", databinding.StudentOverviewBinding::new);
        add(R.layout.behavior_activity_log_fragment, "behavior_activity_log_fragment", databinding.BehaviorActivityLogBinding::new);
        add(R.layout.student_note_list_item, "student_note_list_item", StudentNoteListItemBinding::new);
        add(R.layout.streams_fragment, "streams_fragment", StreamsBinding::new);
        add(R.layout.members_list_item, "members_list_item", (component, view) -> new RecipientItemBinding(view, component));
        add(R.layout.recipient_list_item, "recipient_list_item", (component, view) -> new app.chat.binding.RecipientItemBindingImpl(view, component));
        add(R.layout.message_options_bottom_sheet_dialog, "message_options_bottom_sheet_dialog", app.chat.binding.MessageOptionsBottomSheetDialogBinding::new);
        add(R.layout.fragment_report_message, "fragment_report_message", (component, view) -> new app.chat.binding.ReportMessageBindingImpl(view, component));
        add(R.layout.received_message_list_item, "received_message_list_item", (component, view) -> new MessageItemBinding(view, component));
        add(R.layout.sent_message_list_item, "sent_message_list_item", (component, view) -> new SentMessageBindingImpl(view, component));
        add(R.layout.received_message_resolved_list_item, "received_message_resolved_list_item", (component, view) -> new FlaggedAvatarBinding(view, component));
        add(R.layout.classes_menu_fragment, "classes_menu_fragment", ClassesMenuFragmentBinding::new);
        add(R.layout.class_info_fragment, "class_info_fragment", databinding.ClassInfoFragmentBinding::new);
        // Some bindings, here and for the assignment, classwork and assessment fragments, are
        // built from the view alone and never receive the component.
        add(R.layout.image_editor_activity, "image_editor_activity", (component, view) -> new com.branelor.image_editor.ImageEditorActivity.Binding(view));
        add(R.layout.live_feed_fragment, "live_feed_fragment", app.databinding.LiveFeedBinding::new);
        add(R.layout.combined_feed_fragment, "combined_feed_fragment", homebinding.CombinedFeedBinding::new);
        add(R.layout.news_list_item, "news_list_item", NewsListItemBinding::new);
        add(R.layout.documents_fragment, "documents_fragment", databinding.DocumentsFragmentBinding::new);
        add(R.layout.notifications_fragment, "notifications_fragment", app.databinding.NotificationsBinding::new);
        add(R.layout.pages_fragment, "pages_fragment", app.databinding.PagesBinding::new);
        add(R.layout.documents_preview_fragment, "documents_preview_fragment", databinding.DocumentPreviewFragmentBinding::new);
        add(R.layout.documents_details_fragment, "documents_details_fragment", databinding.DocumentDetailsFragmentBinding::new);
        add(R.layout.news_fragment, "news_fragment", NewsFragmentBinding::new);
        add(R.layout.events_fragment, "events_fragment", EventsFragmentBinding::new);
        add(R.layout.dining_fragment, "dining_fragment", DiningFragmentBindingImpl::new);
        add(R.layout.filters_dialog_done_button, "filters_dialog_done_button", databinding.FiltersDoneButtonBindingImpl::new);
        add(R.layout.athletics_fragment, "athletics_fragment", AthleticsFragmentBinding::new);
        add(R.layout.messages_list_fragment, "messages_list_fragment", app.chat.binding.MessagesListFragmentBinding::new);
        add(R.layout.messages_thread_attachments_fragment, "messages_thread_attachments_fragment", databinding.MessagesThreadAttachmentsFragmentBinding::new);
        add(R.layout.messages_thread_members_fragment, "messages_thread_members_fragment", databinding.MessagesThreadMembersFragmentBinding::new);
        add(R.layout.messages_list_item, "messages_list_item", app.chat.binding.MessagesListItemBinding::new);
        add(R.layout.messages_list_group_item, "messages_list_group_item", app.chat.binding.MessagesListGroupItemBinding::new);
        add(R.layout.message_thread_fragment, "message_thread_fragment", (component, view) -> new app.chat.binding.ChatThreadBindingImpl(view, component));
        // The same binding class as received_message_resolved_list_item, so FlaggedAvatarBinding
        // is built over two different layouts.
        add(R.layout.sent_message_resolved_list_item, "sent_message_resolved_list_item", (component, view) -> new FlaggedAvatarBinding(view, component));
        add(R.layout.terms_of_use_fragment, "terms_of_use_fragment", TermsOfUseFragmentBinding::new);
        add(R.layout.forms_fragment, "forms_fragment", app.databinding.FormsBinding::new);
        add(R.layout.forms_v2_list_fragment, "forms_v2_list_fragment", app.databinding.FormsV2ListBinding::new);
        add(R.layout.form_v2_details_fragment, "form_v2_details_fragment", app.databinding.FormV2DetailsBinding::new);
        add(R.layout.view_assignment_fragment, "view_assignment_fragment", binding.ViewAssignmentFragmentBinding::new);
        add(R.layout.submit_assignment_fragment, "submit_assignment_fragment", (component, view) -> new com.branelor.app.submit_assignment.SubmitAssignmentFragment.Binding(view));
        // ClassworkListFragment.Binding looks up its recycler view by id itself and calls
        // setRootTag on the root.
        add(R.layout.classwork_list_fragment, "classwork_list_fragment", (component, view) -> new com.branelor.classwork.ui.ClassworkListFragment.Binding(view));
        add(R.layout.submit_assessment_fragment, "submit_assessment_fragment", (component, view) -> new com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment.Binding(view));
        add(R.layout.submission_history_fragment, "submission_history_fragment", (component, view) -> new binding.SubmissionHistoryBindingImpl(view, component));
        add(R.layout.have_question_view, "have_question_view", app.databinding.ErrorBannerBinding::new);
    }

    /**
     * Puts one layout into both tables under the same layoutId, so every entry answers both by id
     * and by tag.
     */
    private void add(int layoutId, String layoutName, BindingFactory factory) {
        factories.put(layoutId, factory);
        layoutIds.put("layout/" + layoutName + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered id gives null from SparseArray.get, and the method then returns null
        // instead of throwing.
        BindingFactory factory = factories.get(layoutId);
        return factory == null ? null : factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is registered as built from several root views; this returns null for
        // every such lookup.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0, which is never a valid resource id.
        Integer layoutId = layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR field names are provided; this returns null for every id.
        return null;
    }
}
