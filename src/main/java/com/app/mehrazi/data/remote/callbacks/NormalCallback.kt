package com.app.mehrazi.data.remote.callbacks

/** Calls whose success carries no data. */
class NormalCallback
