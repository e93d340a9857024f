package com.garlabex.chat.db.model
