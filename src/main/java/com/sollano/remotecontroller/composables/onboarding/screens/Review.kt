/*
 * Holds one user review: author, title, text, date string and integer rating.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

data class Review(
    val username: String,
    val title: String,
    val body: String,
    val date: String,
    val rating: Int,
)
