/*
 * Keeps the typed school row binding so the adapter can set its school.
 */
package app.schools.menu

import app.chat.adapter.BindingViewHolder
import databinding.SchoolsMenuItemBinding

class SchoolsMenuViewHolder(val binding: SchoolsMenuItemBinding) : BindingViewHolder(binding)
