/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views, in
 * both directions. A layout resource id passed to getDataBinder is first turned into a small local
 * index through INTERNAL_LAYOUT_ID_LOOKUP; a switch on that index then checks the root view's tag
 * string and constructs the matching binding. getLayoutId goes the other way, from a tag string to
 * a layout id, through InnerLayoutIdLookup.sKeys. Both tables are filled once in static
 * initializers and only read afterwards, and collectMappers hands over the mappers of other
 * modules for layouts not listed here.
 */
package com.branelor.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.georgetownsc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat.binding.AttachmentItemBinding;
import app.chat.binding.AttachmentOptionsBottomSheetDialogBinding;
import app.chat.binding.AttachmentsListItemBinding;
import app.chat.binding.ChatThreadBindingImpl;
import app.chat.binding.DocumentAttachmentListItemBinding;
import app.chat.binding.FlaggedAvatarBinding;
import app.chat.binding.FragmentRemoveMessageFlagBottomSheetDialogBinding;
import binding.FragmentReportMessageBinding;
import app.chat.binding.MessageDocumentAttachmentListItemBinding;
import app.chat.binding.MessageFailedBottomSheetDialogBinding;
import app.chat.binding.MessageImageAttachmentListItemBinding;
import app.chat.binding.MessageItemBinding;
import app.chat.binding.SentMessageBindingImpl;
import app.chat.binding.MessageOptionsBottomSheetDialogBinding;
import app.chat.binding.MessagesListFragmentBinding;
import app.chat.binding.MessagesListGroupItemBinding;
import app.chat.binding.MessagesListItemBinding;
import app.chat.binding.MessagesThreadAttachmentsFragmentBinding;
import app.chat.binding.MessagesThreadMembersFragmentBinding;
import app.chat.binding.RecipientItemBinding;
import app.chat.binding.RecipientItemBindingImpl;
import app.chat.binding.SentMessageResolvedListItemBinding;

/**
 * Each method relies on two parallel tables keyed the same way: a layout listed in one table must
 * appear in the other and in the switch, or a lookup in one direction succeeds while the other
 * returns 0 or null.
 */
@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run from 1 to 22 with no gaps, and each one has exactly one case in
   * getDataBinder. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * what marks a layout as unknown to this mapper.
   */
  private static final int LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG = 1;

  private static final int LAYOUT_ATTACHMENTSLISTITEM = 2;

  private static final int LAYOUT_DOCUMENTATTACHMENTLISTITEM = 3;

  private static final int LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG = 4;

  private static final int LAYOUT_FRAGMENTREPORTMESSAGE = 5;

  private static final int LAYOUT_IMAGEATTACHMENTLISTITEM = 6;

  private static final int LAYOUT_MEMBERSLISTITEM = 7;

  private static final int LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM = 8;

  private static final int LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG = 9;

  private static final int LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM = 10;

  private static final int LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG = 11;

  private static final int LAYOUT_MESSAGETHREADFRAGMENT = 12;

  private static final int LAYOUT_MESSAGESLISTFRAGMENT = 13;

  private static final int LAYOUT_MESSAGESLISTGROUPITEM = 14;

  private static final int LAYOUT_MESSAGESLISTITEM = 15;

  private static final int LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT = 16;

  private static final int LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT = 17;

  private static final int LAYOUT_RECEIVEDMESSAGELISTITEM = 18;

  private static final int LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM = 19;

  private static final int LAYOUT_RECIPIENTLISTITEM = 20;

  private static final int LAYOUT_SENTMESSAGELISTITEM = 21;

  private static final int LAYOUT_SENTMESSAGERESOLVEDLISTITEM = 22;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. The initial capacity of
   * 22 equals the number of entries put in the static block, so the array is filled without
   * growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each layout is put once here. A layout added only to sKeys or only to the switch would be
    // found by getLayoutId but rejected, or skipped, by getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_options_bottom_sheet_dialog, LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachments_list_item, LAYOUT_ATTACHMENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_attachment_list_item, LAYOUT_DOCUMENTATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_message, LAYOUT_FRAGMENTREPORTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_attachment_list_item, LAYOUT_IMAGEATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.members_list_item, LAYOUT_MEMBERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_document_attachment_list_item, LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_failed_bottom_sheet_dialog, LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_image_attachment_list_item, LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_options_bottom_sheet_dialog, LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_thread_fragment, LAYOUT_MESSAGETHREADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_fragment, LAYOUT_MESSAGESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_group_item, LAYOUT_MESSAGESLISTGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_thread_attachments_fragment, LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_thread_members_fragment, LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.received_message_list_item, LAYOUT_RECEIVEDMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.received_message_resolved_list_item, LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipient_list_item, LAYOUT_RECIPIENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_message_list_item, LAYOUT_SENTMESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_message_resolved_list_item, LAYOUT_SENTMESSAGERESOLVEDLISTITEM);
  }

  /**
   * Returns a new list on each call, holding one mapper for the library's base adapters and eleven
   * for other modules. This mapper does not resolve those modules' layouts itself, so they are
   * exposed to the data binding library to consult.
   */
  @Override
  public final List<DataBinderMapper> collectMappers() {
    // The capacity of 12 matches the twelve add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.analytics.DataBinderMapperImpl());
    result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
    result.add(new com.branelor.assignments_list.provider.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.chat.provider.DataBinderMapperImpl());
    result.add(new com.branelor.core.DataBinderMapperImpl());
    result.add(new com.branelor.core_ui.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
    result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
    result.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
    result.add(new com.branelor.theme.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The result depends on both the layout id and the
   * view's tag: an unknown layout gives null, a known layout with a missing tag throws
   * RuntimeException, and a known layout whose tag does not match throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.messages_list_item gives 15 here, while any id not put in the static
    // block gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other modules are never checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch, but every index stored in the lookup has a case, so each
      // known layout either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG: {
          // Calling equals on the string literal handles a tag of any type: a non-String tag
          // simply fails the comparison and reaches the throw below.
          if ("layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
            return new AttachmentOptionsBottomSheetDialogBinding(view, component);
          }
          // The comparison is exact, including the "_0" suffix, so a view inflated from a
          // different layout but passed with this layout's id is rejected instead of being bound
          // to the wrong class.
          throw new IllegalArgumentException("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ATTACHMENTSLISTITEM: {
          if ("layout/attachments_list_item_0".equals(tag)) {
            return new AttachmentsListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTATTACHMENTLISTITEM: {
          if ("layout/document_attachment_list_item_0".equals(tag)) {
            return new DocumentAttachmentListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG: {
          if ("layout/fragment_remove_message_flag_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentRemoveMessageFlagBottomSheetDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_message_flag_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTMESSAGE: {
          if ("layout/fragment_report_message_0".equals(tag)) {
            return new FragmentReportMessageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_report_message is invalid. Received: " + tag);
        }
        // Here the constructed class, AttachmentItemBinding, does not follow the layout's name, so
        // the binding for image_attachment_list_item has to be looked up in this case rather than
        // derived from the layout name.
        case  LAYOUT_IMAGEATTACHMENTLISTITEM: {
          if ("layout/image_attachment_list_item_0".equals(tag)) {
            return new AttachmentItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
        }
        // members_list_item builds RecipientItemBinding, whereas recipient_list_item further down
        // builds RecipientItemBindingImpl; the two layouts produce different classes.
        case  LAYOUT_MEMBERSLISTITEM: {
          if ("layout/members_list_item_0".equals(tag)) {
            return new RecipientItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for members_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM: {
          if ("layout/message_document_attachment_list_item_0".equals(tag)) {
            return new MessageDocumentAttachmentListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG: {
          if ("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
            return new MessageFailedBottomSheetDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM: {
          if ("layout/message_image_attachment_list_item_0".equals(tag)) {
            return new MessageImageAttachmentListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for message_image_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG: {
          if ("layout/message_options_bottom_sheet_dialog_0".equals(tag)) {
            return new MessageOptionsBottomSheetDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for message_options_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // message_thread_fragment is bound by ChatThreadBindingImpl, another case where the class
        // name is not the layout name.
        case  LAYOUT_MESSAGETHREADFRAGMENT: {
          if ("layout/message_thread_fragment_0".equals(tag)) {
            return new ChatThreadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for message_thread_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESLISTFRAGMENT: {
          if ("layout/messages_list_fragment_0".equals(tag)) {
            return new MessagesListFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESLISTGROUPITEM: {
          if ("layout/messages_list_group_item_0".equals(tag)) {
            return new MessagesListGroupItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESLISTITEM: {
          if ("layout/messages_list_item_0".equals(tag)) {
            return new MessagesListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT: {
          if ("layout/messages_thread_attachments_fragment_0".equals(tag)) {
            return new MessagesThreadAttachmentsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT: {
          if ("layout/messages_thread_members_fragment_0".equals(tag)) {
            return new MessagesThreadMembersFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
        }
        // received_message_list_item produces MessageItemBinding, and the next case binds
        // received_message_resolved_list_item with FlaggedAvatarBinding.
        case  LAYOUT_RECEIVEDMESSAGELISTITEM: {
          if ("layout/received_message_list_item_0".equals(tag)) {
            return new MessageItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for received_message_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM: {
          if ("layout/received_message_resolved_list_item_0".equals(tag)) {
            return new FlaggedAvatarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for received_message_resolved_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECIPIENTLISTITEM: {
          if ("layout/recipient_list_item_0".equals(tag)) {
            return new RecipientItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for recipient_list_item is invalid. Received: " + tag);
        }
        // sent_message_list_item is bound by SentMessageBindingImpl, while its resolved variant
        // below uses SentMessageResolvedListItemBinding.
        case  LAYOUT_SENTMESSAGELISTITEM: {
          if ("layout/sent_message_list_item_0".equals(tag)) {
            return new SentMessageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for sent_message_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SENTMESSAGERESOLVEDLISTITEM: {
          if ("layout/sent_message_resolved_list_item_0".equals(tag)) {
            return new SentMessageResolvedListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sent_message_resolved_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, which leaves the
    // layout to the mappers returned by collectMappers.
    return null;
  }

  /**
   * Handles the case where a layout has several root views. For layouts known here, it only checks
   * that the first view has a tag and otherwise returns null; no binding is ever constructed on
   * this path.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on an empty array means the views[0] access below never runs past the end of
    // the array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout is known or not.
    return null;
  }

  /**
   * Turns a root view's tag back into its layout resource id, returning 0 for a null or
   * unrecognized tag; 0 is the same "not mine" value used by the index lookup.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same result an unknown tag would give through the map.
    if (tag == null) {
      return 0;
    }
    // The null check on tmpVal is needed because auto-unboxing a null Integer to int would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map sits in its own nested class, so it is built the first time sKeys is read, normally on
   * the first getLayoutId call with a non-null tag, and not when the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings checked in getDataBinder and values are R.layout ids. Its 22
     * entries mirror INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // The tables agree in both directions: "layout/fragment_report_message_0" maps to
      // R.layout.fragment_report_message, which INTERNAL_LAYOUT_ID_LOOKUP turns into 5, and case 5
      // accepts exactly this tag and builds FragmentReportMessageBinding.
      sKeys.put("layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachment_options_bottom_sheet_dialog);
      sKeys.put("layout/attachments_list_item_0", R.layout.attachments_list_item);
      sKeys.put("layout/document_attachment_list_item_0", R.layout.document_attachment_list_item);
      sKeys.put("layout/fragment_remove_message_flag_bottom_sheet_dialog_0", R.layout.fragment_remove_message_flag_bottom_sheet_dialog);
      sKeys.put("layout/fragment_report_message_0", R.layout.fragment_report_message);
      sKeys.put("layout/image_attachment_list_item_0", R.layout.image_attachment_list_item);
      sKeys.put("layout/members_list_item_0", R.layout.members_list_item);
      sKeys.put("layout/message_document_attachment_list_item_0", R.layout.message_document_attachment_list_item);
      sKeys.put("layout/message_failed_bottom_sheet_dialog_0", R.layout.message_failed_bottom_sheet_dialog);
      sKeys.put("layout/message_image_attachment_list_item_0", R.layout.message_image_attachment_list_item);
      sKeys.put("layout/message_options_bottom_sheet_dialog_0", R.layout.message_options_bottom_sheet_dialog);
      sKeys.put("layout/message_thread_fragment_0", R.layout.message_thread_fragment);
      sKeys.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
      sKeys.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
      sKeys.put("layout/messages_list_item_0", R.layout.messages_list_item);
      sKeys.put("layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_attachments_fragment);
      sKeys.put("layout/messages_thread_members_fragment_0", R.layout.messages_thread_members_fragment);
      sKeys.put("layout/received_message_list_item_0", R.layout.received_message_list_item);
      sKeys.put("layout/received_message_resolved_list_item_0", R.layout.received_message_resolved_list_item);
      sKeys.put("layout/recipient_list_item_0", R.layout.recipient_list_item);
      sKeys.put("layout/sent_message_list_item_0", R.layout.sent_message_list_item);
      sKeys.put("layout/sent_message_resolved_list_item_0", R.layout.sent_message_resolved_list_item);
    }
  }
}
